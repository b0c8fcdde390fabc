/*
 * Drives the editor window opened on copies of two TextGrids through the Fenetre helper. The tests
 * check the merged table, that each edited row is saved back into the file it came from, the
 * diagnostic for each file, and reopening a single file. The window state lives in static fields
 * of C_Interface and is shared by every test of the class. The open test is ordered first and the
 * reopen test last, since reopening replaces everything the window held.
 */
package SytaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** La fenetre avec deux fichiers ouverts : le dialogue de JD (bleu) et de MD (rouge) */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class C_InterfaceDeuxFichiersTest
{
	@TempDir
	static Path dossier;

	@BeforeAll
	public static void ouvrir() throws Exception
	{
		Fenetre.ouvrir(dossier, "JD_dialogue.TextGrid", "MD_dialogue.TextGrid");
	}

	@Test
	@Order(1)
	public void ouvrirDeuxFichiers()
	{
		assertEquals(" JD_dialogue.TextGrid (5) -- MD_dialogue.TextGrid (3)", C_Interface.BarreEtat.getText());
		// Le dialogue fusionne par temps de debut, sans les gpf ni l'intervalle vide de JD
		String[] initiales = { "MD", "JD", "JD", "MD", "JD", "MD", "JD" };
		double[] debuts = { 0, 0.5, 1.8, 2.7, 3.9, 4.4, 4.6 };
		// The seven merged rows are sorted by start time. The first file's rows are blue and the
		// second file's rows are red.
		assertEquals(initiales.length, C_Interface.TailleReelle);
		for (int i = 0; i < initiales.length; i++)
		{
			String couleur = initiales[i].equals("JD") ? "blue" : "red";
			// Cells hold HTML, so the test looks for the colour style followed by the formatted
			// start time, or by the initials.
			assertTrue(((String) C_Interface.rowData[i][0]).contains(couleur + "; sans-serif; font: 14 px courier; \">" + C_Interface.df.format(debuts[i]) + "<"));
			assertTrue(((String) C_Interface.rowData[i][2]).contains(couleur + "; sans-serif; font: 14 px courier; \">" + initiales[i] + "<"));
		}
	}

	@Test
	public void enregistrerChaqueLocuteurDansSonFichier() throws Exception
	{
		// Table row 0 is the second file's first interval, and row 1 is the first file's interval
		// at 0.5. The first file's interval at 0.5 is index 1 there, because the hidden gpf
		// interval stays at index 0.
		JTable table = (JTable) C_Interface.Scroll.getViewport().getView();
		SwingUtilities.invokeAndWait(() ->
		{
			table.setValueAt("salut Jérôme ça va", 0, 3);
			table.setValueAt("bonjour Martin", 1, 3);
			C_Interface.Enregistrer.doClick();
		});
		C_TextGrid jd = new C_TextGrid();
		jd.readFromTextGrid(dossier.resolve("JD_dialogue.TextGrid").toString());
		C_TextGrid md = new C_TextGrid();
		md.readFromTextGrid(dossier.resolve("MD_dialogue.TextGrid").toString());
		assertEquals("bonjour Martin", jd.getLabel(0, 1));
		// The hidden gpf interval and the second tier are written back untouched.
		assertEquals("gpf", jd.getLabel(0, 0));
		assertEquals(2, jd.getSize(1));
		assertEquals("salut Jérôme ça va", md.getLabel(0, 0));
		// Unedited rows keep their label, including one with an unclosed bracket.
		assertEquals("(h)ein [bruit", md.getLabel(0, 2));
	}

	@Test
	public void diagnosticDeChaqueFichier() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> C_Interface.Syntaxe.doClick());
		assertEquals(3, C_Interface.Onglets.getTabCount());
		// The diagnostic adds one tab per file after the table tab, so the second file's tab is at
		// index 2. Its text is the file path, then start, end, type and the failing brackets.
		assertEquals(" Diagnostic TOE MD", C_Interface.Onglets.getTitleAt(2));
		assertEquals(dossier.resolve("MD_dialogue.TextGrid") + "\n2.7 4.4 RULES [\n", C_Interface.AreaErreurFichier2.getText());
		assertTrue(C_Interface.AreaErreurFichier1.getText().contains("\n3.9 4.6 RULES ([)]\n"));
	}

	@Test
	@Order(Integer.MAX_VALUE)
	public void rouvrirUnSeulFichier() throws Exception
	{
		// Rien des deux fichiers ouverts avant ne reste : ni lignes, ni second fichier
		Fenetre.choisir(dossier, "JD_dialogue.TextGrid");
		// With one file open, the second slot of the status bar shows null with a count of 0.
		assertEquals(" JD_dialogue.TextGrid (5) -- null (0)", C_Interface.BarreEtat.getText());
		assertEquals(5, C_Interface.TailleReelle);
		JTable table = (JTable) C_Interface.Scroll.getViewport().getView();
		SwingUtilities.invokeAndWait(() ->
		{
			table.setValueAt("bonsoir", 0, 3);
			C_Interface.Enregistrer.doClick();
		});
		C_TextGrid jd = new C_TextGrid();
		jd.readFromTextGrid(dossier.resolve("JD_dialogue.TextGrid").toString());
		// Fenetre.choisir copies fresh example files, so the earlier edits are gone. Row 0 now
		// maps to index 1 of the first file's tier 0, and index 2 keeps its example text.
		assertEquals("bonsoir", jd.getLabel(0, 1));
		assertEquals("euh (il) y a [rire] un problème", jd.getLabel(0, 2));
	}
}
