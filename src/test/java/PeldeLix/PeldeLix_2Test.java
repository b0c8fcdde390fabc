/*
 * Runs the PeldeLix_2 checker in a child JVM with this test's class path. Each run collects the
 * child's standard output, its error stream (sent to a file in the temporary folder) and its exit
 * code. The tests cover a tier diagnosed with the default rules, a rules file and an output file
 * given as options, and the exit codes for bad arguments.
 */
package PeldeLix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Le verificateur lance comme en ligne de commande, dans un autre processus puisque main appelle System.exit */
public class PeldeLix_2Test
{
	@TempDir
	Path dossier;

	/**
	 * Both fields are overwritten by each lancer call, so the asserts always read the latest run.
	 */
	private String sortie;
	private String erreurs;

	private int lancer(String... args) throws Exception
	{
		// The first five slots hold the java binary, the UTF-8 encoding flag, -cp, the class path
		// and the main class. The test arguments are copied in after them.
		String[] commande = new String[args.length + 5];
		commande[0] = System.getProperty("java.home") + "/bin/java";
		commande[1] = "-Dfile.encoding=UTF-8";
		commande[2] = "-cp";
		commande[3] = System.getProperty("java.class.path");
		commande[4] = "PeldeLix.PeldeLix_2";
		System.arraycopy(args, 0, commande, 5, args.length);
		Process p = new ProcessBuilder(commande).redirectError(dossier.resolve("err").toFile()).start();
		// Standard output is read to its end before waitFor, so the child cannot block on a full
		// pipe.
		sortie = new String(p.getInputStream().readAllBytes(), "UTF-8");
		int code = p.waitFor();
		erreurs = Files.readString(dossier.resolve("err"));
		return code;
	}

	@Test
	public void diagnosticDuTierChoisiAvecLesReglesFournies() throws Exception
	{
		assertEquals(0, lancer("-i", "exemple/JD_dialogue.TextGrid", "-t", "1"));
		// Tiers are numbered from 1 on the command line; -t 0 is refused in the last test.
		assertEquals("Le diagnostic est 2 erreurs:\n3 RULES ([)]\n4 CHARS \"\"\n", sortie);
	}

	@Test
	public void reglesPropresEtFichierDeSortie() throws Exception
	{
		File regles = dossier.resolve("regles.txt").toFile();
		Files.writeString(regles.toPath(), "CHARS porte\n");
		String fichier = dossier.resolve("sortie.txt").toString();
		// Tier 2 : le tier de points (toux, porte)
		assertEquals(0, lancer("-i", "exemple/JD_dialogue.TextGrid", "-t", "2", "-r", regles.getPath(), "-o", fichier));
		assertEquals("", sortie);
		// With -o, the diagnostic goes to the file and nothing reaches stdout. Of "toux", only
		// "ux" falls outside the letters of "porte", and 0 is that point's index.
		assertEquals("0 CHARS ux\n", Files.readString(Path.of(fichier)));
	}

	@Test
	public void erreursDeLaLigneDeCommande() throws Exception
	{
		// Exit code 1 is returned for a missing input file or an invalid tier, and 2 for an
		// unknown option. Usage text comes with the missing-file and unknown-option cases.
		assertEquals(1, lancer("-t", "1"));
		assertTrue(erreurs.contains("You must specify an input file name.") && erreurs.contains("Usage"));
		assertEquals(1, lancer("-i", "exemple/JD_dialogue.TextGrid", "-t", "0"));
		assertTrue(erreurs.contains("Invalid tier number"));
		assertEquals(2, lancer("-x"));
		assertTrue(erreurs.contains("Usage"));
	}
}
