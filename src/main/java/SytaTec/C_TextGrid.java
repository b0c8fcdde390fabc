package SytaTec;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * Fichier TextGrid de Praat, au format texte long (UTF-8). Chaque tier garde sa classe
 * (IntervalTier ou TextTier), son nom, ses bornes et ses objets; un point (TextTier) est un
 * C_Objet dont le debut et la fin valent son temps.
 */
public class C_TextGrid
{
	// Bornes du fichier, puis de chaque tier avec son nom en label
	private C_Objet fichier = new C_Objet(0, 0, "");
	private Vector<C_Objet> entetes = new Vector<C_Objet>();
	private Vector<String> classes = new Vector<String>();
	private Vector<Vector<C_Objet>> tiers = new Vector<Vector<C_Objet>>();

	public void readFromTextGrid(String fileName) throws Exception
	{
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "UTF-8"));
		String ligne1 = br.readLine();
		String ligne2 = br.readLine();
		if (ligne1 == null || ligne2 == null || !ligne1.contains("\"ooTextFile\"") || !ligne2.contains("\"TextGrid\""))
		{
			br.close();
			throw new EXC_badFileFormat(fileName + " n'est pas un fichier TextGrid");
		}
		entetes.clear();
		classes.clear();
		tiers.clear();

		String ligne;
		while ((ligne = br.readLine()) != null)
		{
			ligne = ligne.stripLeading();
			// Un texte entre guillemets peut tenir sur plusieurs lignes : il se ferme quand le
			// nombre de guillemets est pair ("" vaut un guillemet).
			while ((ligne.length() - ligne.replace("\"", "").length()) % 2 == 1)
			{
				String suite = br.readLine();
				if (suite == null)
					break;
				ligne = ligne + "\n" + suite;
			}
			if (ligne.startsWith("intervals [") || ligne.startsWith("points ["))
			{
				tiers.lastElement().add(new C_Objet(0, 0, ""));
				continue;
			}
			int egal = ligne.indexOf(" = ");
			if (egal < 0)
				continue;
			String cle = ligne.substring(0, egal);
			String valeur = ligne.substring(egal + 3).trim();
			if (valeur.startsWith("\""))
				valeur = valeur.substring(1, valeur.length() - 1).replace("\"\"", "\"");

			if (cle.equals("class"))
			{
				classes.add(valeur);
				entetes.add(new C_Objet(0, 0, ""));
				tiers.add(new Vector<C_Objet>());
				continue;
			}
			// Avant le premier tier : le fichier; avant le premier objet d'un tier : son entete.
			C_Objet cible = tiers.isEmpty() ? fichier : tiers.lastElement().isEmpty() ? entetes.lastElement() : tiers.lastElement().lastElement();
			if (cle.equals("name") || cle.equals("text") || cle.equals("mark"))
				cible.setLabel(valeur);
			if (cle.equals("xmin") || cle.equals("number"))
				cible.setStart(Double.valueOf(valeur));
			if (cle.equals("xmax") || cle.equals("number"))
				cible.setEnd(Double.valueOf(valeur));
		}
		br.close();
	}

	public void writeToLongTextGrid(String fileName) throws Exception
	{
		PrintWriter pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(fileName), "UTF-8"));
		pw.print("File type = \"ooTextFile\"\nObject class = \"TextGrid\"\n\n");
		pw.print("xmin = " + fichier.getStart() + " \nxmax = " + fichier.getEnd() + " \ntiers? <exists> \nsize = " + tiers.size() + " \nitem []: \n");
		for (Integer t = 0; t < tiers.size(); t++)
		{
			Boolean points = classes.get(t).equals("TextTier");
			String objets = points ? "points" : "intervals";
			pw.print("    item [" + (t + 1) + "]:\n");
			pw.print("        class = \"" + classes.get(t) + "\" \n");
			pw.print("        name = \"" + entetes.get(t).getLabel().replace("\"", "\"\"") + "\" \n");
			pw.print("        xmin = " + entetes.get(t).getStart() + " \n        xmax = " + entetes.get(t).getEnd() + " \n");
			pw.print("        " + objets + ": size = " + getSize(t) + " \n");
			for (Integer i = 0; i < getSize(t); i++)
			{
				String label = "\"" + getLabel(t, i).replace("\"", "\"\"") + "\" \n";
				pw.print("        " + objets + " [" + (i + 1) + "]:\n");
				if (points)
					pw.print("            number = " + getStart(t, i) + " \n            mark = " + label);
				else
					pw.print("            xmin = " + getStart(t, i) + " \n            xmax = " + getEnd(t, i) + " \n            text = " + label);
			}
		}
		pw.close();
	}

	public Integer getSize(Integer tier) { return tiers.get(tier).size(); }

	public String getLabel(Integer tier, Integer i) { return tiers.get(tier).get(i).getLabel(); }

	public double getStart(Integer tier, Integer i) { return tiers.get(tier).get(i).getStart(); }

	public double getEnd(Integer tier, Integer i) { return tiers.get(tier).get(i).getEnd(); }

	public void setLabel(Integer tier, Integer i, String label) { tiers.get(tier).get(i).setLabel(label); }

	/**
	 * Index de l'objet du tier qui a exactement ce debut et cette fin, ou -1.
	 */
	public Integer find(Integer tier, double start, double end)
	{
		for (Integer i = 0; i < getSize(tier); i++)
		{
			if (getStart(tier, i) == start && getEnd(tier, i) == end)
				return i;
		}
		return -1;
	}
}
