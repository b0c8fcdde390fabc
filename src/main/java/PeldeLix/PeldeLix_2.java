/*
 * Checks the labels of one tier of a Praat TextGrid against a rules file and reports the errors it
 * finds. main parses the command-line options, turns the 1-based tier into a 0-based index and
 * rejects missing names. It then opens the rules as a classpath resource, or as a file when no
 * resource matches. validate reads the TextGrid, loads the rules and fills the shared error list,
 * which main then prints to a file or to stdout.
 */
package PeldeLix;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import jargs.gnu.CmdLineParser;

public class PeldeLix_2 {

	private C_PRAAT praat		= new C_PRAAT();
	private C_Grammar grammar	= new C_Grammar();
	private C_Error errors		= new C_Error();
	
	/**
	 * Checks every label of the given tier against the character set and rules
	 * of the grammar, recording any problems in the error list.
	 * @throws Exception 
	 */
	public void validate(String praatFileName, Integer tier, InputStreamReader isr) throws Exception{
		praat.readFromTextGrid(praatFileName);		
		System.err.println("Found "+praat.getSize(tier)+" intervals.");
		grammar.loadRules(isr);
		grammar.print();
		String result = "";
		String checkchars = "";
		for( Integer i = 0; i < praat.getSize(tier); i++) {
		
			checkchars = grammar.verifyChars(praat.getLabel(tier, i));
			System.err.println(praat.getLabel(tier, i));
			// Rules are checked only when the character check returns an empty string, so each
			// interval records at most one error, tagged CHARS or RULES, with its index i.
			if ( checkchars.isEmpty() ){	
				result = grammar.verifyRules(praat.getLabel(tier, i));
				if( !result.isEmpty() ){
					System.err.println("Error: "+result);
					errors.put(result, i, "RULES" );
				}
			} else {
				System.err.println("Error: "+checkchars);
				errors.put(checkchars, i, "CHARS");			
			}
		}
	}

	public C_Error getErrors(){
		return errors;
	}
	
	private static void printUsage(){
		System.err.println(
				"Usage: java -jar PeldeLix \n" +
				" [{-i} praatFileName] (required)\n" +
				" [{-t,--tier} tierNumber] (default is 1)\n" +
				" [{-r,--rules} rulesFileName] (required)\n" +
				" [{-o,--output} outputFileName] (default is stdout)"
				);
	}
	
	public static void main(String[] args) throws Exception {
		// Available options
		CmdLineParser parser = new CmdLineParser();
		CmdLineParser.Option input = parser.addStringOption('i', "");
		CmdLineParser.Option t = parser.addIntegerOption('t', "tier");
		CmdLineParser.Option rules = parser.addStringOption('r', "rules");
		CmdLineParser.Option output = parser.addStringOption('o', "output");

		try {
		    parser.parse(args);
		}
		catch ( CmdLineParser.OptionException e ) {
		    System.err.println(e.getMessage());
		    printUsage();
		    System.exit(2);
		}

		// Extract the values entered for the various options
		String praatFileName =
		    (String) parser.getOptionValue(input, "");
		String rulesFileName =
			    (String) parser.getOptionValue(rules, "/data/TOErules.txt");
		String outputFileName =
			    (String) parser.getOptionValue(output, "");
		Integer tier =
			    (Integer) parser.getOptionValue(t, 1);
		// The user counts tiers from 1 and the readers count from 0, so -t 1 becomes index 0, and
		// -t 0 becomes -1 and is rejected below.
		tier = tier-1;
		if(tier<0){
			System.err.println("Invalid tier number");
			System.exit(1);		
		}
		if(praatFileName.isEmpty()){
			System.err.println("You must specify an input file name.");
			printUsage();
			System.exit(1);		
		}
		// This is only reached when -r is given an empty value, since leaving -r out yields the
		// default path.
		if(rulesFileName.isEmpty()){
			System.err.println("You must specify a rules file name.");
			printUsage();
			System.exit(1);		
		}
		PeldeLix_2 toe = new PeldeLix_2();
		URL fileURL = null;
		try {
			fileURL = toe.getClass().getResource(rulesFileName);	
		} catch (Exception e) {
			throw new Exception("Erreur: fichier de règles absent.");
		}

		// Fall back to the filesystem when the rules are not a bundled resource
		InputStreamReader isr;
		// A null URL means no classpath resource matched, so the same name is opened as a file
		// path.
		if (fileURL == null){
			InputStream is = new FileInputStream(rulesFileName);
			isr = new  InputStreamReader(is);
		} else {			
			isr = new InputStreamReader(fileURL.openStream());
		}
		
		toe.validate(praatFileName,tier,isr);
		
		// An empty output name, which is the default, sends the error count and the list to
		// stdout.
		if(!outputFileName.isEmpty()){
			toe.getErrors().print(outputFileName);
		} else {
			System.out.println("Le diagnostic est "+toe.getErrors().getSize()+" erreurs:");
			toe.getErrors().print();
		}
		System.exit(0);
	}
}
