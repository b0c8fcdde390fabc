package PeldeLix;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

public class C_Grammar
{
	/** Liste des caractères de l'alphabet utilisés dans un texte */
	private String Alfa1	="";
	/** Liste des caractères de l'alphabet utilisés dans les règles */
	private String Alfa2	="";

	private Vector<String> rules = new Vector<String>();
	
	public void loadRules(InputStreamReader isr) throws Exception
	{	
		String ligne;
		String Regle="";
		
		BufferedReader br=new BufferedReader(isr);
		
		while ((ligne=br.readLine())!=null) 
		{
			// Lines matching none of the three prefixes are ignored. Each prefix includes its
			// trailing space.
			if (ligne.startsWith("CHARS "))
      {
        String Carac1=new String(ligne.substring(6));
        Integer NombreCarac=Carac1.length();
        StringBuffer sb1=new StringBuffer(Carac1);
        // Each insert adds two backslash characters, so stepping by three lands before the next
        // original character.
        for (Integer i=0; i<NombreCarac*3; i=i+3)
        {
          sb1.insert(i, "\\\\");
        }
        // The escaped characters are wrapped into one bracketed class. A further CHARS line adds
        // its characters inside the same class of Alfa1.
        if (Alfa1.isEmpty())
          sb1.insert(0, "[");
        else
          Alfa1 = Alfa1.substring(0, Alfa1.length() - 1);
        sb1.insert(sb1.length(),"]");
        char[] TabChars=new char[sb1.length()];
        sb1.getChars(0, sb1.length(), TabChars, 0);
        for (Integer i=0;i<TabChars.length;i++)  
        {
              Alfa1=Alfa1+TabChars[i];
        }
      }
			else if (ligne.startsWith("C_RULES "))
			{
	      String Carac2=new String(ligne.substring(8));
	      Integer NombreCarac2=Carac2.length();
	      StringBuffer sb2=new StringBuffer(Carac2);
	      // One backslash per character, so the step is two. For example "+-" becomes [\+\-].
	      for (Integer i=0; i<NombreCarac2*2; i=i+2)
	      {
	        sb2.insert(i, "\\");
	      }
	      // A further C_RULES line adds its characters inside the same class of Alfa2.
	      if (Alfa2.isEmpty())
	        sb2.insert(0, "[");
	      else
	        Alfa2 = Alfa2.substring(0, Alfa2.length() - 1);
	      sb2.insert(sb2.length(),"]");
	      char[] TabChars2=new char[sb2.length()];
	      sb2.getChars(0, sb2.length(), TabChars2, 0);
	      for (Integer i=0;i<TabChars2.length;i++)  
	      {
	        Alfa2=Alfa2+TabChars2[i];
	      }
			}
			else if (ligne.startsWith("RULES "))
			{
			  String TempRegles=new String(ligne.substring(6));
			  Integer NbCarac=TempRegles.length(); // Longueur de la regle
			  StringBuffer sb3=new StringBuffer(TempRegles);
			  // With no brackets added, the whole rule becomes one sequence. For example "()"
			  // becomes \(\).
			  for (Integer i=0;i<NbCarac*2;i=i+2)
			  {
			    sb3.insert(i,"\\");
			  }
			  char[] TabChars3=new char[sb3.length()];
			  sb3.getChars(0, sb3.length(),TabChars3,0);
			  for (Integer i=0;i<TabChars3.length;i++)
			  {
			    Regle=Regle+TabChars3[i];
			  }
			  
			  // AJOUT DE LA REGLE
			  rules.add(Regle);
			  
			  // Reset so the next RULES line starts from an empty rule.
			  Regle="";
			  TempRegles="";
			}
		}
		br.close();
	}
	
  /** Verifie si l'alphabet est bien conforme aux caracteres autorises
   * @return Une chaine vide en cas d'alphabet valide 
   *         Une chaine donnant les caracteres non autorises */
  public String verifyChars(String str)
  { 
    String LabelTemporaire=str;
         
    LabelTemporaire=LabelTemporaire.replaceAll(Alfa1,"");
    LabelTemporaire=LabelTemporaire.replaceAll(Alfa2,"");
    LabelTemporaire=LabelTemporaire.replaceAll(" ","");  
    return LabelTemporaire;
  }
  

  public String verifyRules(String label)
  {
    String str = new String(label);
    // Text characters and spaces are dropped first, so only rule characters are left to reduce.
    str = str.replaceAll(Alfa1,"");
    str = str.replaceAll("[ ]+","");
    
    Boolean stop = str.isEmpty();
    while (!stop)
    {
      String oldstr=str;
      stop = false;
            
      for (Integer i=0;i<rules.size();i++)  
      {
        str = str.replaceAll(rules.get(i),"");
      }

      // Passes repeat until one changes nothing or the string is empty. With rule "()", "(())"
      // needs two passes to reach empty.
      stop = str.equals(oldstr);
      if (!stop) stop = str.isEmpty();
    }
    // A non-empty result is the part no rule could reduce.
    return str;
  }
    
  public void print()
  {
    System.err.println("CHARS "  +Alfa1);
    System.err.println("C_RULES "+Alfa2);
    for (Integer i=0;i<rules.size();i++)  
    {
      System.err.println("RULES "+rules.elementAt(i));
    }
  }  
}
