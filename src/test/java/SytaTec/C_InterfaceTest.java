/*
 * Drives the editor window on one copied TextGrid. The tests check loading, editing and saving,
 * the colour, bold, underline and removal buttons, search, the syntax diagnostic and the help
 * menu. The window is opened once for the class, and its components sit in static fields of
 * C_Interface, so every test shares the same table rows. Each click runs on the event thread
 * through invokeAndWait, so the asserts that follow see its result.
 */
package SytaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** La fenetre avec un seul fichier ouvert (exemple/JD_dialogue.TextGrid) */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class C_InterfaceTest
{
	@TempDir
	static Path dossier;

	/**
	 * Kept so tests can click the formatting buttons and call EnleverHtml through the window
	 * object.
	 */
	static C_Interface fenetre;

	@BeforeAll
	public static void ouvrir() throws Exception
	{
		fenetre = Fenetre.ouvrir(dossier, "JD_dialogue.TextGrid");
	}

	private static String cellule(int i)
	{
		// Column 3 holds the row's transcription text, wrapped in HTML tags once it is formatted.
		return (String) C_Interface.rowData[i][3];
	}

	@Test
	@Order(1)
	public void ouvrirUnFichier()
	{
		// The status bar starts with the file name and its count; all five rows show the speaker
		// column in blue.
		assertTrue(C_Interface.BarreEtat.getText().startsWith(" JD_dialogue.TextGrid (5)"));
		assertEquals(5, C_Interface.TailleReelle);
		for (int i = 0; i < 5; i++)
		{
			assertTrue(((String) C_Interface.rowData[i][2]).contains("color: blue; sans-serif; font: 14 px courier; \">JD"));
		}
		// L'intervalle gpf de 0 a 0.5 est laisse de cote
		assertTrue(((String) C_Interface.rowData[0][0]).contains(C_Interface.df.format(0.5) + C_Interface.BaliseFinGenerale));
	}

	@Test
	public void enregistrerUnFichier() throws Exception
	{
		JTable table = (JTable) C_Interface.Scroll.getViewport().getView();
		SwingUtilities.invokeAndWait(() ->
		{
			// La ligne 1 editee, puis une autre ligne choisie, puis la ligne 1 de nouveau
			table.setRowSelectionInterval(0, 0);
			table.setValueAt("bonjour à tous", 0, 3);
			table.setRowSelectionInterval(1, 1);
			table.setRowSelectionInterval(0, 0);
		});
		// Moving the selection away and back must not undo the edit, so the cell still holds the
		// plain text.
		assertEquals("bonjour à tous", cellule(0));
		ByteArrayOutputStream traces = new ByteArrayOutputStream();
		PrintStream err = System.err;
		// System.err is captured around the save so the test can prove the save writes nothing
		// there. It is restored before the assert, so a failure still reports normally.
		System.setErr(new PrintStream(traces));
		SwingUtilities.invokeAndWait(() ->
		{
			// Une edition validee juste avant Enregistrer
			table.setValueAt("merci", 4, 3);
			C_Interface.Enregistrer.doClick();
		});
		System.setErr(err);
		assertEquals("", traces.toString());

		C_TextGrid relu = new C_TextGrid();
		relu.readFromTextGrid(dossier.resolve("JD_dialogue.TextGrid").toString());
		assertEquals("bonjour à tous", relu.getLabel(0, 1));
		// Table row 4 is saved at index 5 and row 0 at index 1, one place further on, because the
		// hidden gpf interval holds index 0. The second tier keeps "toux".
		assertEquals("merci", relu.getLabel(0, 5));
		assertEquals("euh (il) y a [rire] un problème", relu.getLabel(0, 2));
		assertEquals("toux", relu.getLabel(1, 0));
	}

	@Test
	public void miseEnFormeEtEnlever() throws Exception
	{
		// Each field holds the characters to mark. '[]' colours "[rire]" and '()' puts "(il)" in
		// bold. A lone '(' for underline is refused with the invalid-data message, and no
		// underline tag is added.
		C_Interface.FieldCouleur.setText("[]");
		C_Interface.FieldGras.setText("()");
		C_Interface.FieldSouligne.setText("(");
		SwingUtilities.invokeAndWait(() ->
		{
			fenetre.BoutonCouleur.doClick();
			fenetre.BoutonGras.doClick();
		});
		assertTrue(cellule(1).contains(C_Interface.BaliseDebCouleur + "[rire]" + C_Interface.BaliseFinCouleur));
		assertTrue(cellule(1).contains(C_Interface.BaliseDebGras + "(il)" + C_Interface.BaliseFinGras));
		assertEquals(" Ensemble ( ) mis en gras", C_Interface.BarreEtat.getText());

		SwingUtilities.invokeAndWait(() -> fenetre.BoutonSouligne.doClick());
		assertTrue(C_Interface.BarreEtat.getText().startsWith(" Veuillez rentrer des données valides"));
		assertFalse(cellule(1).contains(C_Interface.BaliseDebSouligne));

		SwingUtilities.invokeAndWait(() -> fenetre.BoutonEnlever.doClick());
		// Enlever strips every format tag and leaves only the general tags around the plain text.
		assertEquals(C_Interface.BaliseDebGenerale + "euh (il) y a [rire] un problème" + C_Interface.BaliseFinGenerale, cellule(1));
	}

	@Test
	public void rechercher() throws Exception
	{
		C_Interface.FieldRecherche.setText("problème");
		SwingUtilities.invokeAndWait(() -> fenetre.BoutonRecherche.doClick());
		assertEquals(" Recherche trouvée 1 fois", C_Interface.BarreEtat.getText());
		// The status bar gives the match count, and the found word is wrapped in highlight tags.
		assertTrue(cellule(1).contains(C_Interface.BaliseDebSurligne + "problème" + C_Interface.BaliseFinSurligne));

		// Apres une mise en couleur, seul le texte est cherche et les balises restent entieres
		C_Interface.FieldCouleur.setText("[]");
		C_Interface.FieldRecherche.setText("o");
		SwingUtilities.invokeAndWait(() ->
		{
			fenetre.BoutonCouleur.doClick();
			fenetre.BoutonRecherche.doClick();
		});
		// The status bar reports three matches. The colour tags around "[rire]" stay whole, and
		// EnleverHtml gives back the plain text.
		assertEquals(" Recherche trouvée 3 fois", C_Interface.BarreEtat.getText());
		assertTrue(cellule(1).contains(C_Interface.BaliseDebCouleur + "[rire]" + C_Interface.BaliseFinCouleur));
		assertEquals("euh (il) y a [rire] un problème", fenetre.EnleverHtml(cellule(1)));

		C_Interface.FieldRecherche.setText(" ");
		SwingUtilities.invokeAndWait(() -> fenetre.BoutonRecherche.doClick());
		// A search string made only of a space is refused.
		assertEquals(" Veuillez rentrer des données valides", C_Interface.BarreEtat.getText());
	}

	@Test
	public void diagnosticToe() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> C_Interface.Syntaxe.doClick());
		assertEquals(" Diagnostic TOE JD", C_Interface.Onglets.getTitleAt(1));
		// The diagnostic tab's text is the file path, then one line per error with start, end,
		// type and the text at fault.
		assertEquals(dossier.resolve("JD_dialogue.TextGrid") + "\n3.9 4.6 RULES ([)]\n4.6 5.25 CHARS \"\"\n", C_Interface.AreaErreurFichier1.getText());
	}

	@Test
	public void menuAideEtAPropos() throws Exception
	{
		for (int i = 0; i < C_Interface.Aide.getItemCount(); i++)
		{
			JMenuItem item = C_Interface.Aide.getItem(i);
			C_Interface.BarreEtat.setText("");
			SwingUtilities.invokeAndWait(() -> item.doClick());
			assertFalse(C_Interface.BarreEtat.getText().isEmpty(), item.getText());
		}
		// The last help item's text is the one left in the status bar after the loop.
		assertEquals(" Diagnostic de la syntaxe d'une transcription en TOE", C_Interface.BarreEtat.getText());

		// invokeLater is used because the About box is modal: invokeAndWait would block the test
		// thread until the box closed. attendre then polls for the dialog, and the box is disposed
		// at the end.
		SwingUtilities.invokeLater(() -> C_Interface.Apropos.doClick());
		JOptionPane apropos = Fenetre.attendre(JOptionPane.class);
		assertTrue(apropos.getMessage().toString().contains("Version 1.1"));
		SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(apropos).dispose());
	}
}
