/*
 * Swing editor window that opens one or two TextGrid transcriptions, shows their intervals in a
 * four-column table, lets the user mark up or search the label text with HTML tags, saves edited
 * labels back to the files and runs a syntax diagnostic on them. Opening files fills Donnee1Bis
 * and Donnee2Bis from tier 0, filters them into Donnee1 and Donnee2, merges two speakers by start
 * time into Dialogue, and writes HTML-wrapped cells into the shared rowData array that backs the
 * JTable. The markup, search and clear actions rewrite column 3 of rowData for the first
 * TailleReelle rows and then repaint. VTable keeps the tag-free text of each row and is refreshed
 * from rowData before saving or when a row is selected. Data and most widgets are static fields,
 * so every method and listener works on one shared state; the markup buttons are placed and
 * Enregistrer is enabled only inside OuvrirListener, so those actions run after a table exists.
 */
package SytaTec;

import PeldeLix.PeldeLix_2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Main window; main creates the only instance, and every listener is an inner class reaching the
 * static state through it.
 */
public class C_Interface extends JFrame
{

	/**
	 * Nord (top) receives NordEst with the markup controls and Sud (bottom) receives the status
	 * bar and search controls, both filled only when a file is opened.
	 */
	public static JPanel Nord = new JPanel();
	public static JPanel NordOuest = new JPanel();
	public static JPanel NordEst = new JPanel();
	public static JPanel Sud = new JPanel();
	public static JPanel PanelStatistiques = new JPanel();
	public static JPanel PanelSon = new JPanel();
	public static JPanel PanelVideo = new JPanel();

	public static JMenu Fichier = new JMenu("Fichier");
	public static JMenu Outils = new JMenu("Outils");
	public static JMenu Divers = new JMenu("?");
	public static JMenu Aide = new JMenu("Aide");

	public static JMenuItem Ouvrir = new JMenuItem("Ouvrir");
	public static JMenuItem Enregistrer = new JMenuItem("Enregistrer");
	public static JMenuItem Quitter = new JMenuItem("Quitter");

	public static JMenuItem Syntaxe = new JMenuItem("Diagnostic TOE");
	public static JMenuItem Orthographe = new JMenuItem("Orthographe");
	public static JMenuItem Statistiques = new JMenuItem("Statistiques");
	public static JMenuItem Son = new JMenuItem("Son");
	public static JMenuItem Video = new JMenuItem("Video");

	public static JMenuItem Apropos = new JMenuItem("A propos");

	public static JMenuItem MiseEncouleur = new JMenuItem("Mise en couleur");
	public static JMenuItem MiseEnGras = new JMenuItem("Mise en gras");
	public static JMenuItem MiseEnSouligne = new JMenuItem("Souligner");
	public static JMenuItem Recherche = new JMenuItem("Rechercher");
	public static JMenuItem Enlever = new JMenuItem("Enlever");
	public static JMenuItem Rafraichir = new JMenuItem("Rafraichir");
	public static JMenuItem MenuBarreEtat = new JMenuItem("Barre etat");
	public static JMenuItem Generalite = new JMenuItem("Generalites");
	public static JMenuItem AideSyntaxe = new JMenuItem("Diagnostic TOE");

	public static JTextField FieldCouleur = new JTextField();
	public static JTextField FieldGras = new JTextField();
	public static JTextField FieldSouligne = new JTextField();
	public static JTextField FieldInitiale = new JTextField();
	public static JTextField FieldDeb = new JTextField();
	public static JTextField FieldFin = new JTextField();

	public static JTextField BarreEtat = new JTextField();
	public static JTextField FieldRecherche = new JTextField();

	public static JTextArea AreaErreurFichier1 = new JTextArea();
	public static JTextArea AreaErreurFichier2 = new JTextArea();

	/**
	 * Buttons start with icons read from paths relative to the working directory; the constructor
	 * then replaces each icon with one loaded from the classpath.
	 */
	public JButton BoutonCouleur = new JButton(new ImageIcon("Images/couleur.png"));
	public JButton BoutonGras = new JButton(new ImageIcon("Images/gras.png"));
	public JButton BoutonSouligne = new JButton(new ImageIcon("Images/souligne.png"));
	public JButton BoutonSon = new JButton(new ImageIcon("Images/son.png"));
	public JButton BoutonRafraichir = new JButton(new ImageIcon("Images/rafraichir.png"));
	public JButton BoutonRecherche = new JButton(new ImageIcon("Images/recherche.png"));
	public JButton BoutonEnlever = new JButton(new ImageIcon("Images/enlever.png"));

	/**
	 * Every column-3 cell is wrapped between BaliseDebGenerale and BaliseFinGenerale; the leading
	 * <html> makes the Swing table renderer draw the cell as HTML. The markup methods strip this
	 * exact string before scanning and add it back afterwards, so it must match character for
	 * character.
	 */
	public static String BaliseDebGenerale = new String("<html><body><head><meta http-equiv=\"Content-Type\" content=\"text/html;\" /></head><p>");
	public static String BaliseFinGenerale = new String("</p></body></html>");
	/**
	 * Markup tags are removed with String.replace on their exact text, so changing a tag string
	 * here changes what ClearHtml and EnleverHtml are able to find and remove.
	 */
	public static String BaliseDebCouleur = new String("<SPAN style=\"color: green; sans-serif; font: 14 px courier; \">");
	public static String BaliseFinCouleur = new String("</SPAN>");
	public static String BaliseDebGras = new String("<b>");
	public static String BaliseFinGras = new String("</b>");
	public static String BaliseDebSouligne = new String("<u>");
	public static String BaliseFinSouligne = new String("</u>");
	public static String BaliseDebSurligne = new String("<SPAN style=\"background:#0066FF; color: white\">");
	/**
	 * BaliseFinSurligne is BaliseFinCouleur in lower case, so that removing one of them leaves
	 * the other in place.
	 */
	public static String BaliseFinSurligne = new String("</span>");

	/**
	 * Merged, time-ordered list of both speakers built by MixerDialogues in two-file mode; its
	 * index i matches row i of rowData and VTable, which Enregistrer relies on.
	 */
	public static Vector<C_Donnee> Dialogue = new Vector<C_Donnee>();
	/**
	 * Intervals of each file after those whose label starts with gpf are dropped; in one-file mode
	 * row i of the table is Donnee1 entry i.
	 */
	public static Vector<C_Donnee> Donnee1 = new Vector<C_Donnee>();
	public static Vector<C_Donnee> Donnee2 = new Vector<C_Donnee>();
	/**
	 * Raw intervals of tier 0 as read, before filtering; OuvrirListener clears all four lists
	 * before each load.
	 */
	public static Vector<C_Donnee> Donnee1Bis = new Vector<C_Donnee>();
	public static Vector<C_Donnee> Donnee2Bis = new Vector<C_Donnee>();
	/**
	 * One false per filled row, appended alongside VTable.
	 */
	public static Vector<Boolean> TableImage = new Vector<Boolean>();
	/**
	 * Tag-free text of column 3, one entry per filled row in table order; the table-filling
	 * methods append to it and UpVTable overwrites it from rowData.
	 */
	public static Vector<String> VTable = new Vector<String>();

	/**
	 * Parsed files kept for the whole session: Enregistrer writes edited labels into them and
	 * SyntaxeListener reads interval times from them.
	 */
	public static C_TextGrid Praat1 = new C_TextGrid();
	public static C_TextGrid Praat2 = new C_TextGrid();

	public static JMenuBar MenuBar = new JMenuBar();

	public static JTabbedPane Onglets = new JTabbedPane();

	/**
	 * Two decimals and at least one integer digit, e.g. 3.14159 gives 3.14 and 0.5 gives 0.50; the
	 * decimal separator follows the default locale.
	 */
	public static DecimalFormat df = new DecimalFormat("##########0.00"); // format
	public static JScrollPane Scroll = new JScrollPane();

	public static Color bg = new Color(240, 240, 240);

	/**
	 * Full paths of the opened files; saving overwrites these same paths.
	 */
	public static String Chemin1 = null;
	public static String Chemin2 = null;
	/**
	 * Bare file names; their first two characters become the Initiale of each interval and route
	 * Dialogue entries back to a file on save, so a name needs at least two characters or
	 * substring throws. Fichier2 stays null in one-file mode, which is how the one-file branches
	 * are chosen.
	 */
	public static String Fichier1 = null;
	public static String Fichier2 = null;

	/**
	 * Four empty headers, so the table columns carry no titles.
	 */
	public static Object[] columnNames = null;
	/**
	 * Cell array backing the table, sized to the expected row count; the JTable built from an
	 * array reads and writes cells directly in it, so changing a cell and repainting updates the
	 * view, and user edits land here.
	 */
	public static Object[][] rowData = null;
	/**
	 * Number of rows actually filled; every markup loop stops here, so trailing rows that
	 * MixerDialogues left unused stay null and are never touched.
	 */
	public static int TailleReelle = 0;

	public static Box MaBox = Box.createHorizontalBox();

	// Le nom du dictionnaire
	static String rulesFileName = "/data/TOErules.txt";
	
	/**
	 * Builds the menus and the empty frame; setVisible comes last so the frame appears with its
	 * menu bar and the three regions already in place.
	 */
	public C_Interface ( ) throws Exception
	{
		// Assemblage des menus, items, listeners ...
		Fichier.add(Ouvrir);
		Fichier.add(Enregistrer);
		Fichier.add(Quitter);
		Ouvrir.addActionListener(new OuvrirListener());
		Enregistrer.addActionListener(new EnregistrerListener());
		Quitter.addActionListener(new QuitterListener());
		// Outils stays disabled until a file is opened, even though Syntaxe inside it is enabled;
		// Enregistrer likewise waits for OuvrirListener.
		Outils.setEnabled(false);
		Divers.setEnabled(true);
		Enregistrer.setEnabled(false);
		Syntaxe.setEnabled(true);
		Orthographe.setEnabled(false);
		Statistiques.setEnabled(false);
		Son.setEnabled(false);
		Video.setEnabled(false);
		Apropos.addActionListener(new AProposListener());
		MiseEncouleur.addActionListener(new MiseEncouleurListener());
		MiseEnGras.addActionListener(new MiseEnGrasListener());
		MiseEnSouligne.addActionListener(new MiseEnSouligneListener());
		Recherche.addActionListener(new RechercheListener());
		Enlever.addActionListener(new EnleverListener());
		Rafraichir.addActionListener(new RafraichirListener());
		MenuBarreEtat.addActionListener(new MenuBarreEtatListener());
		Generalite.addActionListener(new GeneraliteListener());
		AideSyntaxe.addActionListener(new AideSyntaxeListener());
		Syntaxe.addActionListener(new SyntaxeListener());
		Outils.add(Syntaxe);
		Outils.add(Orthographe);
		Outils.add(Statistiques);
		Outils.add(Son);
		Outils.add(Video);
		Aide.add(MiseEncouleur);
		Aide.add(MiseEnGras);
		Aide.add(MiseEnSouligne);
		Aide.add(Recherche);
		Aide.add(Enlever);
		Aide.add(Rafraichir);
		Aide.add(MenuBarreEtat);
		Aide.add(Generalite);
		Aide.add(AideSyntaxe);

		Divers.add(Apropos);

		Divers.add(Aide);

		MenuBar.add(Fichier);
		MenuBar.add(Outils);
		MenuBar.add(Divers);

		// Icone de la fenetre principale
		Image icone = Toolkit.getDefaultToolkit().getImage("Images/icone.png");
		setIconImage(icone);

		// Mise en place d'images sur les boutons
		URL url = getClass().getResource("/Images/couleur.png");
		// Classpath icons override the path-based ones, so the images are found whatever the
		// working directory, as long as they are on the classpath.
		BoutonCouleur.setIcon(new ImageIcon(url));
		url = getClass().getResource("/Images/gras.png");
		BoutonGras.setIcon(new ImageIcon(url));
		url = getClass().getResource("/Images/souligne.png");
		BoutonSouligne.setIcon(new ImageIcon(url));
		url = getClass().getResource("/Images/son.png");
		BoutonSon.setIcon(new ImageIcon(url));
		url = getClass().getResource("/Images/rafraichir.png");
		BoutonRafraichir.setIcon(new ImageIcon(url));
		url = getClass().getResource("/Images/recherche.png");
		BoutonRecherche.setIcon(new ImageIcon(url));
		url = getClass().getResource("/Images/enlever.png");
		BoutonEnlever.setIcon(new ImageIcon(url));

		// Hidden until a diagnostic is run; SyntaxeListener uses the visibility of the first area
		// to decide whether its tab still has to be added.
		AreaErreurFichier1.setVisible(false);
		AreaErreurFichier2.setVisible(false);

		setJMenuBar(MenuBar);
		setTitle("Editeur de Transcriptions - version 1.1");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setResizable(false);
		setSize(1160, 900);
		add(Nord, BorderLayout.NORTH);
		add(Onglets, BorderLayout.CENTER);
		add(Sud, BorderLayout.SOUTH);
		setVisible(true);

	}

	//
	// MAIN
	//
	public static void main(String[] args) throws Exception
	{

		// Creating the frame is enough: the constructor builds and shows it, and EXIT_ON_CLOSE
		// ends the program when it is closed.
		new C_Interface();

	}

	//
	// Mise à jour de la table (2 fichiers)
	//
	public int GererTable(Vector<C_Donnee> Donnee1, Vector<C_Donnee> Donnee2, JTable Table)
	{
		// Fills rowData from Dialogue in order, one row per entry whose Ipu does not start with
		// gpf, and returns the number of rows written. j counts written rows apart from i so
		// skipped entries leave no gaps; since AjusterDonneesDeuxFichiers already removed those
		// labels, in the flow from OuvrirListener j equals i. Entries whose Initiale equals that
		// of Donnee1's first entry show time and initials in blue, all others in red, so Donnee1
		// must not be empty.
		int j = 0;
		for (int i = 0; i < Dialogue.size(); i++)
		{
			if (!Dialogue.get(i).Ipu.startsWith("gpf"))
			{
				String color = "red";
				if (Dialogue.get(i).Initiale.equals(Donnee1.get(0).Initiale))
					color = "blue";
				TableImage.add(false);
				VTable.add(Dialogue.get(i).Ipu);

				rowData[j][0] = BaliseDebGenerale + "<SPAN style=\"color: " + color + "; sans-serif; font: 14 px courier; \">" + df.format(Dialogue.get(i).IntDeb)
						+ BaliseFinGenerale;
				rowData[j][1] = BaliseDebGenerale + "<SPAN style=\"color: " + color + "; sans-serif; font: 14 px courier; \">" + df.format(Dialogue.get(i).IntFin)
						+ BaliseFinGenerale;
				rowData[j][2] = BaliseDebGenerale + "<SPAN style=\"color: " + color + "; sans-serif; font: 14 px courier; \">" + Dialogue.get(i).Initiale + BaliseFinGenerale;
				rowData[j][3] = BaliseDebGenerale + Dialogue.get(i).Ipu + BaliseFinGenerale;

				// Rows whose text is at most 153 characters get 25 pixels, longer ones 50, e.g. a
				// 200-character Ipu gets a double-height row; the length is taken on the raw text
				// before any tags.
				if (Dialogue.get(i).Ipu.length() <= 153)
				{
					Table.setRowHeight(j, 25);
				}
				else
				{
					Table.setRowHeight(j, 50);
				}
				j++;
			}
		}
		// Caps on the two time columns and the initials column leave the remaining width to column
		// 3.
		Table.getColumnModel().getColumn(0).setMaxWidth(64);
		Table.getColumnModel().getColumn(1).setMaxWidth(64);
		Table.getColumnModel().getColumn(2).setMaxWidth(28);
		Table.getColumnModel().getColumn(3).setMaxWidth(2000);
		CentrerTable(Table);
		return j;
	}

	//
	// Mise à jour de la table (1 fichier)
	//
	public int GererTableUnFichier(JTable Table) throws Exception
	{
		// Same layout as GererTable for a single file: row i is Donnee1 entry i, all in blue, and
		// every entry is shown, so the returned count equals Donnee1.size() and the length of
		// rowData.
		for (int i = 0; i < Donnee1.size(); i++)
		{
			TableImage.add(false);
			VTable.add(Donnee1.get(i).Ipu);

			rowData[i][0] = BaliseDebGenerale + "<SPAN style=\"color: " + "blue" + "; sans-serif; font: 14 px courier; \">" + df.format(Donnee1.get(i).IntDeb)
					+ BaliseFinGenerale;
			rowData[i][1] = BaliseDebGenerale + "<SPAN style=\"color: " + "blue" + "; sans-serif; font: 14 px courier; \">" + df.format(Donnee1.get(i).IntFin)
					+ BaliseFinGenerale;
			rowData[i][2] = BaliseDebGenerale + "<SPAN style=\"color: " + "blue" + "; sans-serif; font: 14 px courier; \">" + Donnee1.get(i).Initiale + BaliseFinGenerale;
			rowData[i][3] = BaliseDebGenerale + Donnee1.get(i).Ipu + BaliseFinGenerale;

			if (Donnee1.get(i).Ipu.length() <= 153)
			{
				Table.setRowHeight(i, 25);
			}
			else
			{
				Table.setRowHeight(i, 50);
			}
		}
		Table.getColumnModel().getColumn(0).setMaxWidth(64);
		Table.getColumnModel().getColumn(1).setMaxWidth(64);
		Table.getColumnModel().getColumn(2).setMaxWidth(28);
		Table.getColumnModel().getColumn(3).setMaxWidth(2000);
		CentrerTable(Table);
		return Donnee1.size();
	}

	//
	// Centrer le contenu d'une cellule (utile uniquement pour les 3 premières...)
	//
	public void CentrerTable(JTable table)
	{
		// One centred renderer shared by the time and initials columns; column 3 keeps the default
		// renderer, which shows its HTML left-aligned.
		DefaultTableCellRenderer custom = new DefaultTableCellRenderer();
		custom.setHorizontalAlignment(SwingConstants.CENTER);
		table.getColumnModel().getColumn(0).setCellRenderer(custom);
		table.getColumnModel().getColumn(1).setCellRenderer(custom);
		table.getColumnModel().getColumn(2).setCellRenderer(custom);
	}

	//
	// Fonction mettre en couleur certains caractères devant alors être saisis dans une zone de texte
	//
	public void FonctionCouleur(char deb, char fin)
	{

		// Wraps each span running from a deb character to the following fin character in the color
		// tag, in column 3 of every filled row. Per row, old color tags and the outer wrapper are
		// removed first, so pressing twice does not nest tags and the scan does not walk the
		// wrapper text; bold, underline and highlight tags stay, so styles combine. The two flags
		// live outside the row loop, so their state carries from one row to the next.
		int CaractereDebVu = 0;
		int CaractereFinVu = 0;
		
		for (int i = 0; i < TailleReelle; i++)
		{
			ClearHtml(1, i);
			ClearHtml(4, i);

			// The bound is re-read each pass so it follows the growing string. After an insertion
			// j points at the tag, so the scan later reaches the same deb character again and the
			// flag stops a second insertion. Example with deb '[' and fin ']': a [b] c becomes a
			// <SPAN ...>[b]</SPAN> c, the brackets inside the span.
			for (int j = 0; j < rowData[i][3].toString().length(); j++)
			{
				if ((rowData[i][3].toString().charAt(j) == deb) && (CaractereDebVu != 1))
				{
					rowData[i][3] = rowData[i][3].toString().substring(0, j) + BaliseDebCouleur + rowData[i][3].toString().substring(j);

					CaractereDebVu = 1;
					CaractereFinVu = 0;
				}
				if ((rowData[i][3].toString().charAt(j) == fin) && (CaractereFinVu != 1))
				{
					// The closing tag goes after the fin character, hence j + 1, so the closing
					// delimiter is styled too.
					rowData[i][3] = rowData[i][3].toString().substring(0, j + 1) + BaliseFinCouleur + rowData[i][3].toString().substring(j + 1);
					CaractereFinVu = 1;
					CaractereDebVu = 0;
				}
			}
			// The wrapper is restored last so the cell renders as HTML again.
			rowData[i][3] = BaliseDebGenerale + rowData[i][3] + BaliseFinGenerale;
		}
	}

	//
	// Fonction gras
	//
	public void FonctionGras(char deb, char fin)
	{

		// Same scan as FonctionCouleur with the bold tags: per row the old bold tags and the
		// wrapper are removed, a <b> goes before each opening character and a </b> after the
		// matching closing one, and the wrapper is added back.
		int CaractereDebVu = 0;
		int CaractereFinVu = 0;
		
		for (int i = 0; i < TailleReelle; i++)
		{
			ClearHtml(2, i);
			ClearHtml(4, i);

			for (int j = 0; j < rowData[i][3].toString().length(); j++)
			{
				if ((rowData[i][3].toString().charAt(j) == deb) && (CaractereDebVu != 1))
				{

					rowData[i][3] = rowData[i][3].toString().substring(0, j) + BaliseDebGras + rowData[i][3].toString().substring(j);

					CaractereDebVu = 1;
					CaractereFinVu = 0;
				}
				if ((rowData[i][3].toString().charAt(j) == fin) && (CaractereFinVu != 1))
				{
					rowData[i][3] = rowData[i][3].toString().substring(0, j + 1) + BaliseFinGras + rowData[i][3].toString().substring(j + 1);
					CaractereFinVu = 1;
					CaractereDebVu = 0;
				}
			}
			rowData[i][3] = BaliseDebGenerale + rowData[i][3] + BaliseFinGenerale;
		}

	}

	//
	// Fonction souligner
	//
	public void FonctionSouligne(char deb, char fin)
	{

		// Same scan as FonctionCouleur with the underline tags, clearing old underline tags and
		// the wrapper first and restoring the wrapper at the end of each row.
		int CaractereDebVu = 0;
		int CaractereFinVu = 0;
		for (int i = 0; i < TailleReelle; i++)
		{
			ClearHtml(3, i);
			ClearHtml(4, i);

			for (int j = 0; j < rowData[i][3].toString().length(); j++)
			{
				if ((rowData[i][3].toString().charAt(j) == deb) && (CaractereDebVu != 1))
				{

					rowData[i][3] = rowData[i][3].toString().substring(0, j) + BaliseDebSouligne + rowData[i][3].toString().substring(j);

					CaractereDebVu = 1;
					CaractereFinVu = 0;
				}
				if ((rowData[i][3].toString().charAt(j) == fin) && (CaractereFinVu != 1))
				{
					rowData[i][3] = rowData[i][3].toString().substring(0, j + 1) + BaliseFinSouligne + rowData[i][3].toString().substring(j + 1);
					CaractereFinVu = 1;
					CaractereDebVu = 0;
				}
			}
			rowData[i][3] = BaliseDebGenerale + rowData[i][3] + BaliseFinGenerale;
		}
	}

	//
	// Fonction rechercher
	//
	public void FonctionRecherche(String Texte)
	{
		// Highlights every occurrence of Texte in column 3 of each filled row and reports in the
		// status bar how many rows matched. Texte is used as given, spaces included, and
		// Pattern.quote makes regex characters such as a dot or a bracket match literally.
		int find = 0;
		// Text inside a tag is not matched: no '>' may follow the match before the next '<'.
		Pattern Motif = Pattern.compile(Pattern.quote(Texte) + "(?![^<]*>)");
		for (int i = 0; i < TailleReelle; i++)
		{
			// Earlier highlights go first, so only the latest search stays marked; color, bold and
			// underline are kept.
			ClearHtml(5, i);
			ClearHtml(4, i);

			if (Motif.matcher(rowData[i][3].toString()).find())
			{
				// quoteReplacement keeps a dollar sign or backslash in Texte from being read as a
				// group reference. find counts rows, not occurrences: a row containing the word
				// twice adds 1.
				rowData[i][3] = Motif.matcher((String) rowData[i][3]).replaceAll(Matcher.quoteReplacement(BaliseDebSurligne + Texte + BaliseFinSurligne));
				find++;
			}

			rowData[i][3] = BaliseDebGenerale + rowData[i][3] + BaliseFinGenerale;

		}
		if (find != 0)
		{
			ChangementBarreEtat(" Recherche trouvée " + find + " fois");
		}
		else
		{
			ChangementBarreEtat(" Recherche non trouvée");
		}
	}

	//
	// Mise à jour du Vector Table avec les cellules de la table nettoyées de leurs balises HTML
	//
	public void UpVTable()
	{
		// Copies the tag-free text of every filled row into VTable at the same index; VTable must
		// already hold at least TailleReelle entries, which the table-filling methods ensure by
		// appending one per row.
		for (int i = 0; i < TailleReelle; i++)
		{
			VTable.set(i, EnleverHtml((String) rowData[i][3]));
		}
	}

	//
	// Changement de la barre d'Etat
	//
	public void ChangementBarreEtat(String Texte)
	{
		BarreEtat.setText(Texte);
	}

	//
	// Supprimer une balise raccourci pour les les méthodes EnleverHtml...
	//
	// Numero : 1 = Couleur, 2 = Gras, 3 = Souligne, 4 = Generale, 5 = Surligne
	//
	public void ClearHtml(int Numero, int NumRow)
	{
		// Removes every copy of one tag pair from column 3 of the given row; any other Numero
		// leaves the cell as it is. Removing the wrapper (4) together with one style is how each
		// markup method gets back to text that still carries the other styles.
		switch (Numero)
		{
		case 1:
			rowData[NumRow][3] = ((String) rowData[NumRow][3]).replace(BaliseDebCouleur, "");
			rowData[NumRow][3] = ((String) rowData[NumRow][3]).replace(BaliseFinCouleur, "");
			break;
		case 2:
			rowData[NumRow][3] = ((String) rowData[NumRow][3]).replace(BaliseDebGras, "");
			rowData[NumRow][3] = ((String) rowData[NumRow][3]).replace(BaliseFinGras, "");
			break;
		case 3:
			rowData[NumRow][3] = ((String) rowData[NumRow][3]).replace(BaliseDebSouligne, "");
			rowData[NumRow][3] = ((String) rowData[NumRow][3]).replace(BaliseFinSouligne, "");
			break;
		case 4:
			rowData[NumRow][3] = ((String) rowData[NumRow][3]).replace(BaliseDebGenerale, "");
			rowData[NumRow][3] = ((String) rowData[NumRow][3]).replace(BaliseFinGenerale, "");
			break;
		case 5:
			rowData[NumRow][3] = ((String) rowData[NumRow][3]).replace(BaliseDebSurligne, "");
			rowData[NumRow][3] = ((String) rowData[NumRow][3]).replace(BaliseFinSurligne, "");
			break;
		default:
			break;
		}
	}

	//
	// Importer les donnees d'un fichier
	//
	public void LoadDonneesUnFichier(C_TextGrid _Praat1, String Fichier1) throws Exception
	{

		// Appends every interval of tier 0 of the parsed file to Donnee1Bis, tagged with the first
		// two characters of the file name as Initiale. Nothing is filtered here;
		// AjusterDonneesUnfichier does that next.
		int i = 0;
		for (int j = 0; j < _Praat1.getSize(i); j++)
		{
			Donnee1Bis.add(new C_Donnee((Fichier1.substring(0, 2)), _Praat1.getLabel(i, j), _Praat1.getStart(i, j), _Praat1.getEnd(i, j)));
		}
	}

	//
	// Importer les donnees deux fichiers
	//
	public void LoadDonneesDeuxFichiers(C_TextGrid _Praat1, C_TextGrid _Praat2, String Fichier1, String Fichier2) throws Exception
	{

		// Two-file form of LoadDonneesUnFichier: tier 0 of the first file goes to Donnee1Bis and
		// tier 0 of the second to Donnee2Bis, each tagged with the first two characters of its own
		// file name.
		int i = 0;
		for (int j = 0; j < _Praat1.getSize(i); j++)
		{
			Donnee1Bis.add(new C_Donnee((Fichier1.substring(0, 2)), _Praat1.getLabel(i, j), _Praat1.getStart(i, j), _Praat1.getEnd(i, j)));
		}

		int k = 0;
		for (int l = 0; l < _Praat2.getSize(k); l++)
		{
			Donnee2Bis.add(new C_Donnee((Fichier2.substring(0, 2)), _Praat2.getLabel(k, l), _Praat2.getStart(k, l), _Praat2.getEnd(k, l)));
		}
	}

	//
	// Enlever les GPF du dialogue
	//
	public void AjusterDonneesUnfichier()
	{
		// Drops intervals whose label starts with "gpf" (case-sensitive). The rest is appended to
		// Donnee1, which Ouvrir empties first.
		for (int i = 0; i < Donnee1Bis.size(); i++)
		{
			if (!Donnee1Bis.get(i).Ipu.startsWith("gpf"))
			{
				// Each kept entry is a new C_Donnee with the same four values, so replacing
				// entries of Donnee1 later leaves Donnee1Bis as read.
				Donnee1.add(new C_Donnee(Donnee1Bis.get(i).Initiale, Donnee1Bis.get(i).Ipu, Donnee1Bis.get(i).IntDeb, Donnee1Bis.get(i).IntFin));
			}
		}
	}

	//
	// Enlever les GPF du dialogue
	//
	public void AjusterDonneesDeuxFichiers()
	{
		// Two-file form of AjusterDonneesUnfichier: each list is filtered on its own, dropping
		// labels that start with gpf (case-sensitive), and appended to Donnee1 or Donnee2.
		for (int i = 0; i < Donnee1Bis.size(); i++)
		{
			if (!Donnee1Bis.get(i).Ipu.startsWith("gpf"))
			{
				Donnee1.add(new C_Donnee(Donnee1Bis.get(i).Initiale, Donnee1Bis.get(i).Ipu, Donnee1Bis.get(i).IntDeb, Donnee1Bis.get(i).IntFin));
			}
		}
		for (int i = 0; i < Donnee2Bis.size(); i++)
		{
			if (!Donnee2Bis.get(i).Ipu.startsWith("gpf"))
			{
				Donnee2.add(new C_Donnee(Donnee2Bis.get(i).Initiale, Donnee2Bis.get(i).Ipu, Donnee2Bis.get(i).IntDeb, Donnee2Bis.get(i).IntFin));
			}
		}
	}

	//
	// Enlever les balises HTML
	//
	public String EnleverHtml(String Ipu)
	{

		// Strips every tag defined in this class, whichever are present, and returns the text
		// between them; any other HTML the user typed stays. The wrapper goes first, then each
		// style pair.
		Ipu = Ipu.replace(BaliseDebGenerale, "");
		Ipu = Ipu.replace(BaliseFinGenerale, "");
		Ipu = Ipu.replace(BaliseDebCouleur, "");
		Ipu = Ipu.replace(BaliseFinCouleur, "");
		Ipu = Ipu.replace(BaliseDebGras, "");
		Ipu = Ipu.replace(BaliseFinGras, "");
		Ipu = Ipu.replace(BaliseDebSouligne, "");
		Ipu = Ipu.replace(BaliseFinSouligne, "");
		Ipu = Ipu.replace(BaliseDebSurligne, "");
		Ipu = Ipu.replace(BaliseFinSurligne, "");

		return Ipu;
	}

	//
	// MettreHtml dans la cellule d'une table
	//
	public String MettreHtml(String Ipu)
	{

		// Adds only the outer wrapper, so the text renders as HTML with no styles.
		Ipu = BaliseDebGenerale + Ipu + BaliseFinGenerale;

		return Ipu;
	}

	//
	// Mixer les deux dialogues
	//
	public Vector<C_Donnee> MixerDialogues(Vector<C_Donnee> Donnee1, Vector<C_Donnee> Donnee2) throws Exception
	{
		// Merges two interval lists into one new Vector ordered by start time, as long as each
		// list is already in time order; the inputs are only read. Entries whose Ipu is empty or
		// only spaces are dropped, except the very first one taken. Both lists must be non-empty
		// because get(0) is read before any size check.
		C_Donnee Donnee;
		int spk2 = 0;
		int spk1 = 0;
		// ---------------------------------------------------
		// Mixer two TextGrids
		// ---------------------------------------------------
		Vector<C_Donnee> DonneeGenerale = new Vector<C_Donnee>();

		// The first entry is chosen by comparing end times, not start times; on a tie the second
		// list wins.
		if (Donnee1.get(spk1).IntFin < Donnee2.get(spk2).IntFin)
		{

			Donnee = new C_Donnee(Donnee1.get(spk1).Initiale, Donnee1.get(spk1).Ipu, Donnee1.get(spk1).IntDeb, Donnee1.get(spk1).IntFin);
			DonneeGenerale.add(Donnee);
			spk1++;
		}
		else
		{

			Donnee = new C_Donnee(Donnee2.get(spk2).Initiale, Donnee2.get(spk2).Ipu, Donnee2.get(spk2).IntDeb, Donnee2.get(spk2).IntFin);
			DonneeGenerale.add(Donnee);
			spk2++;
		}

		while (spk1 < Donnee1.size() && spk2 < Donnee2.size())
		{

			// A strictly smaller start takes Donnee1, equal starts take Donnee2 first. Example:
			// Donnee1 = a 0-1.2 and blank 1.2-2, Donnee2 = b 0-0.5 and c 0.5-3. Ends 1.2 vs 0.5
			// pick b first; then a at 0 beats c at 0.5; then 1.2 is not below 0.5, so c follows;
			// the blank entry is dropped in the tail loop, giving b, a, c.
			if (Donnee1.get(spk1).IntDeb < Donnee2.get(spk2).IntDeb)
			{
				if (Donnee1.get(spk1).Ipu.trim().length() > 0)
				{

					Donnee = new C_Donnee(Donnee1.get(spk1).Initiale, Donnee1.get(spk1).Ipu, Donnee1.get(spk1).IntDeb, Donnee1.get(spk1).IntFin);
					DonneeGenerale.add(Donnee);
				}
				spk1++;
			}
			else
			{
				if (Donnee2.get(spk2).Ipu.trim().length() > 0)
				{
					Donnee = new C_Donnee(Donnee2.get(spk2).Initiale, Donnee2.get(spk2).Ipu, Donnee2.get(spk2).IntDeb, Donnee2.get(spk2).IntFin);
					DonneeGenerale.add(Donnee);
				}
				spk2++;
			}
		}

		// Once one list is exhausted, the rest of the other is appended in its own order with the
		// same blank filter.
		while (spk1 < Donnee1.size())
		{
			if (Donnee1.get(spk1).Ipu.trim().length() > 0)
			{
				Donnee = new C_Donnee(Donnee1.get(spk1).Initiale, Donnee1.get(spk1).Ipu, Donnee1.get(spk1).IntDeb, Donnee1.get(spk1).IntFin);
				DonneeGenerale.add(Donnee);
			}
			spk1++;
		}

		while (spk2 < Donnee2.size())
		{
			if (Donnee2.get(spk2).Ipu.trim().length() > 0)
			{
				Donnee = new C_Donnee(Donnee2.get(spk2).Initiale, Donnee2.get(spk2).Ipu, Donnee2.get(spk2).IntDeb, Donnee2.get(spk2).IntFin);
				DonneeGenerale.add(Donnee);
			}
			spk2++;
		}
		return DonneeGenerale;
	}

	//
	// Enregistrer un (ou deux) fichier TextGrid
	//
	public void Enregistrer(Vector<C_Donnee> Dial1, Vector<C_Donnee> Dial2)
	{
		// Writes the edited text back into the parsed files and saves them over their original
		// paths. UpVTable runs first so VTable holds the current tag-free cell text, including
		// what the user typed into column 3.
		UpVTable();

		// One-file mode: row i of the table is Donnee1 entry i, so VTable index i gives that
		// entry's new label.
		if (Fichier1 != null && Fichier2 == null)
		{

			try
			{

				for (int i = 0; i < Donnee1.size(); i++)
				{
					Donnee1.set(i, new C_Donnee(Donnee1.get(i).Initiale, VTable.get(i), Donnee1.get(i).IntDeb, Donnee1.get(i).IntFin));
					// The label goes to the tier-0 interval that find locates by start and end
					// time; a result of -1 skips the entry without any message.
					Integer index = Praat1.find(0, Donnee1.get(i).IntDeb, Donnee1.get(i).IntFin);
					if (index != -1)
						Praat1.setLabel(0, index, Donnee1.get(i).Ipu);
				}
				// Saved with writeToLongTextGrid over Chemin1; an exception from the loop or the
				// write stops the save and its message goes to the status bar.
				Praat1.writeToLongTextGrid(Chemin1);
			
			}

			catch (Exception e1)
			{

				e1.printStackTrace();
				ChangementBarreEtat(" Erreur d'enregistrement : " + e1.getMessage());
			}

		}

		// Two-file mode uses the merged Dialogue, whose index matches the table rows; both files
		// are written only after every entry is routed, so a failure inside the loop leaves both
		// files unwritten.
		if (Fichier2 != null)
		try
		{

			for (int i = 0; i < Dialogue.size(); i++)
			{

				Dialogue.set(i, new C_Donnee(Dialogue.get(i).Initiale, VTable.get(i), Dialogue.get(i).IntDeb, Dialogue.get(i).IntFin));

				// Entries are routed by comparing Initiale, ignoring case, with the first two
				// characters of each file name; when both names start with the same two characters
				// every entry goes to the first file. Entries that find cannot locate are reported
				// on standard error and skipped.
				if (Dialogue.get(i).Initiale.equalsIgnoreCase(Fichier1.substring(0, 2)))
				{
					// #enregistrer le 1
					Integer index = Praat1.find(0, Dialogue.get(i).IntDeb, Dialogue.get(i).IntFin);
					if (index != -1)
						Praat1.setLabel(0, index, Dialogue.get(i).Ipu);
					else
						System.err.println("Ne trouve pas :" + Dialogue.get(i).IntDeb + " " + Dialogue.get(i).IntFin);
				}
				else if (Dialogue.get(i).Initiale.equalsIgnoreCase(Fichier2.substring(0, 2)))
				{
					// #enregistrer le 2
					Integer index = Praat2.find(0, Dialogue.get(i).IntDeb, Dialogue.get(i).IntFin);
					if (index != -1){
						Praat2.setLabel(0, index, Dialogue.get(i).Ipu);}
					else{
						System.err.println("Ne trouve pas :" + Dialogue.get(i).IntDeb + " " + Dialogue.get(i).IntFin);
					}
				}
			}
			Praat1.writeToLongTextGrid(Chemin1);
			Praat2.writeToLongTextGrid(Chemin2);
			
		}
		catch (Exception e1)
		{

			e1.printStackTrace();
			ChangementBarreEtat(" Erreur d'enregistrement : " + e1.getMessage());
		}

	}

	//
	// Classe JTable Listener (Rafraichir la table en fonction des balises et des surbrillances ...)
	//
	public class TableListener implements ListSelectionListener
	{
		/**
		 * Selecting a row turns its cell back into plain text, so editing works on the bare label
		 * rather than on HTML: UpVTable refreshes every VTable entry from rowData, then only the
		 * selected row's cell is replaced by its tag-free text. Other rows keep their markup; the
		 * selected row loses its styles.
		 */
		public void valueChanged(ListSelectionEvent listSelectionEvent)
		{
			// On ignore les événements intermédiaires de la sélection
			if (listSelectionEvent.getValueIsAdjusting())
			{
				return;
			}
			// On récupère le modèle de sélection, source de l'événement
			ListSelectionModel lsm = (ListSelectionModel) listSelectionEvent.getSource();
			// Only a finished, non-empty selection of a filled row is handled. With several rows
			// selected, only the lowest index is unwrapped.
			if (!lsm.isSelectionEmpty() && lsm.getMinSelectionIndex() < TailleReelle)
			{
				// Sinon on récupère la ligne sélectionnée
				int selectedRow = lsm.getMinSelectionIndex();
				// On retire les balises HTML de toutes les lignes
				UpVTable();
				// Without the wrapper the renderer shows this cell as plain text.
				rowData[selectedRow][3] = VTable.get(selectedRow);
				return;
			}
		}
	}

	//
	// Classe menu Ouvrir
	//
	public class OuvrirListener implements ActionListener
	{
		/**
		 * Loads one or two chosen files and builds a fresh table from them. On approval it enables
		 * the menus, places the markup controls, clears all data lists, reads and filters the
		 * files, sizes a new rowData, fills it through GererTableUnFichier or MixerDialogues plus
		 * GererTable, and shows it in a tab with the status bar and search controls. Cancelling
		 * the dialog changes nothing.
		 */
		public void actionPerformed(ActionEvent e)
		{

			// Création d'un chooser de fichier
			JFileChooser choix = new JFileChooser(".");
			// With more than two files selected only the first two in the returned array are used.
			choix.setMultiSelectionEnabled(true);

			//
			// Récupération de l'information de sélection du fichier
			//
			int retour = choix.showOpenDialog(null);
			if (retour == JFileChooser.APPROVE_OPTION)
			{
				Outils.setEnabled(true);
				Enregistrer.setEnabled(true);
				Divers.setEnabled(true);

				FieldCouleur.setPreferredSize(new Dimension(228, 24));
				FieldGras.setPreferredSize(new Dimension(228, 24));
				FieldSouligne.setPreferredSize(new Dimension(228, 24));

				FieldCouleur.setText(" Pour mettre en couleur");
				FieldGras.setText(" Pour mettre en gras");
				FieldSouligne.setText(" Pour souligner");
				FieldSouligne.setBorder(BorderFactory.createLineBorder(Color.gray));
				FieldGras.setBorder(BorderFactory.createLineBorder(Color.gray));
				FieldCouleur.setBorder(BorderFactory.createLineBorder(Color.gray));

				// Each field shows a hint until pressed and the press clears it; pressing the
				// button with the hint still there fails the two-character check instead of
				// marking anything.
				FieldCouleur.addMouseListener(new MouseAdapter()
				{
					@Override
					public void mousePressed(MouseEvent e)
					{
						FieldCouleur.setText("");
					}
				});

				FieldGras.addMouseListener(new MouseAdapter()
				{
					@Override
					public void mousePressed(MouseEvent e)
					{
						FieldGras.setText("");
					}
				});

				FieldSouligne.addMouseListener(new MouseAdapter()
				{
					@Override
					public void mousePressed(MouseEvent e)
					{
						FieldSouligne.setText("");
					}
				});

				BoutonCouleur.setBorder(null);
				BoutonGras.setBorder(null);
				BoutonSouligne.setBorder(null);
				BoutonRecherche.setBorder(null);
				BoutonRafraichir.setBorder(null);
				BoutonEnlever.setBorder(null);

				BoutonCouleur.addActionListener(new BoutonCouleurListener());
				BoutonGras.addActionListener(new BoutonGrasListener());
				BoutonSouligne.addActionListener(new BoutonSouligneListener());
				BoutonRecherche.addActionListener(new BoutonRechercheListener());
				BoutonRafraichir.addActionListener(new BoutonRafraichirListener());
				BoutonEnlever.addActionListener(new BoutonEnleverListener());

				NordEst.add(BoutonCouleur, BorderLayout.NORTH);
				NordEst.add(FieldCouleur, BorderLayout.NORTH);
				NordEst.add(BoutonGras, BorderLayout.NORTH);
				NordEst.add(FieldGras, BorderLayout.NORTH);
				NordEst.add(BoutonSouligne, BorderLayout.NORTH);
				NordEst.add(FieldSouligne, BorderLayout.NORTH);
				NordEst.add(BoutonEnlever, BorderLayout.NORTH);
				NordEst.add(BoutonRafraichir, BorderLayout.NORTH);

				Nord.add(NordEst, BorderLayout.EAST);

				//
				// Scaner les fichiers sélectionnés
				//
				File[] fs = choix.getSelectedFiles();
				// TaillePrevue counts entries before MixerDialogues drops blank ones, so it is an
				// upper bound on the rows; the table-filling methods return the real count.
				int TaillePrevue = 0;

				// Les donnees et le second fichier d'une ouverture precedente sont oublies
				Donnee1Bis.clear();
				Donnee2Bis.clear();
				Donnee1.clear();
				Donnee2.clear();
				VTable.clear();
				Fichier2 = null;

				// One file selected: the single-file branches of loading, filtering, table filling
				// and saving apply. Read or load errors are printed and the flow goes on with
				// whatever was read.
				if (fs.length == 1)
				{
					Chemin1 = fs[0].getPath();
					try
					{
						Praat1.readFromTextGrid(Chemin1);
					}
					catch (Exception e1)
					{
						e1.printStackTrace();
					}
					Fichier1 = (fs[0]).getName();
					try
					{
						LoadDonneesUnFichier(Praat1, Fichier1);
					}
					catch (Exception e1)
					{
						e1.printStackTrace();
					}
					AjusterDonneesUnfichier();

					TaillePrevue = Donnee1.size();
				}
				else
				{
					// Two files: the first becomes file 1, whose rows are blue, and the second
					// file 2; both are read before either is loaded.
					Chemin1 = fs[0].getPath();
					Chemin2 = fs[1].getPath();
					try
					{
						Praat1.readFromTextGrid(Chemin1);
						Praat2.readFromTextGrid(Chemin2);
					}
					catch (Exception e1)
					{
						e1.printStackTrace();
					}
					Fichier1 = (fs[0]).getName();
					Fichier2 = (fs[1]).getName();
					try
					{
						LoadDonneesDeuxFichiers(Praat1, Praat2, Fichier1, Fichier2);
					}
					catch (Exception e1)
					{
						e1.printStackTrace();
					}
					AjusterDonneesDeuxFichiers();

					TaillePrevue = Donnee1.size() + Donnee2.size();
				}

				//
				// Création d'une table vide avec les données en colonnes
				//
				Object[] columnNames =
				{ "", "", "", "" };
				// The local columnNames and rowData shadow the static fields; assigning them to
				// the statics right after lets every other method reach the new table data.
				Object[][] rowData = new Object[TaillePrevue][4];

				C_Interface.columnNames = columnNames;
				C_Interface.rowData = rowData;

				// Only column 3, the label, is editable; times and initials are fixed.
				JTable Table = new JTable(rowData, columnNames)
				{
					public boolean isCellEditable(int row, int column)
					{
						if (column != 0 && column != 1 && column != 2)
							return true;
						return false;
					}
				};

				Table.setShowHorizontalLines(false);

				//
				// Récupérer les données de la table grâce à un vector
				//

				if (fs.length == 1)
				{
					try
					{
						// TailleReelle becomes the number of rows filled, bounding all later row
						// loops.
						TailleReelle = GererTableUnFichier(Table);
					}
					catch (Exception e1)
					{
						e1.printStackTrace();
					}
				}
				else
				{
					try
					{
						// Merging must come before GererTable, which reads Dialogue.
						Dialogue = MixerDialogues(Donnee1, Donnee2);
						TailleReelle = GererTable(Donnee1, Donnee2, Table);
					}
					catch (Exception e1)
					{
						e1.printStackTrace();
					}
				}

				Scroll.setViewportView(Table);
				Onglets.addTab(" Transcription ", null, Scroll, null);

				//
				// Mise en place de la barre d'état (et autre)
				//
				BarreEtat.setText(" " + Fichier1 + " " + "(" + Donnee1.size() + ")" + " -- " + Fichier2 + " " + "(" + Donnee2.size() + ")");
				BarreEtat.setPreferredSize(new Dimension(885, 24));
				FieldRecherche.setPreferredSize(new Dimension(228, 24));
				BarreEtat.setBackground(Color.lightGray);

				BarreEtat.setEditable(false);
				BarreEtat.setBorder(BorderFactory.createLineBorder(Color.gray));
				FieldRecherche.setBorder(BorderFactory.createLineBorder(Color.gray));

				FieldRecherche.setText(" Pour Rechercher");

				FieldRecherche.addMouseListener(new MouseAdapter()
				{
					@Override
					public void mousePressed(MouseEvent e)
					{
						FieldRecherche.setText("");
					}
				});

				// TableListener is attached to the table's own selection model, so selecting a row
				// unwraps its cell.
				ListSelectionModel listSelectionModel = Table.getSelectionModel();
				listSelectionModel.addListSelectionListener(new TableListener());
				Table.setSelectionModel(listSelectionModel);

				Sud.add(BarreEtat);
				Sud.add(BoutonRecherche);
				Sud.add(FieldRecherche);

			}
		}
	}

	//
	// Classe menu Enregistrer
	//
	public class EnregistrerListener implements ActionListener
	{

		Vector<C_Donnee> Dial1 = new Vector<C_Donnee>();
		Vector<C_Donnee> Dial2 = new Vector<C_Donnee>();

		public void actionPerformed(ActionEvent e)
		{
			Enregistrer(Dial1, Dial2);
		}

	}

	//
	// Classe menu Quitter
	//
	public class QuitterListener implements ActionListener
	{

		public void actionPerformed(ActionEvent e)
		{
			System.exit(0);
		}

	}

	//
	// Classe Bouton Couleur
	//
	public class BoutonCouleurListener implements ActionListener
	{

		public void actionPerformed(ActionEvent e)
		{

			// The trimmed text must be exactly two characters, the first opening and the second
			// closing the span, e.g. [] or (); [ ] trims to three characters and the untouched
			// hint is far longer, so both are rejected.
			if (FieldCouleur.getText().trim().equals("") || FieldCouleur.getText().trim().length() != 2)
			{
				ChangementBarreEtat(" Veuillez rentrer des donnees valides, un caractere de debut et un de fin, exemple : []");
			}
			else
			{
				// The repaint below makes the table show the markup just written into rowData.
				FonctionCouleur(FieldCouleur.getText().trim().charAt(0), FieldCouleur.getText().trim().charAt(1));
				ChangementBarreEtat(" Ensemble " + FieldCouleur.getText().trim().charAt(0) + " " + FieldCouleur.getText().trim().charAt(1) + " mis en couleur");
			}
			repaint();
		}
	}
						
	//
	// Classe Bouton Gras
	//
	public class BoutonGrasListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// Same two-character rule as the color button, applied to the bold field.
			if (FieldGras.getText().trim().equals("") || FieldGras.getText().trim().length() != 2)
			{
				ChangementBarreEtat(" Veuillez rentrer des donnees valides, un caractere de debut et un de fin, exemple : []");
			}
			else
			{
				FonctionGras(FieldGras.getText().trim().charAt(0), FieldGras.getText().trim().charAt(1));
				ChangementBarreEtat(" Ensemble " + FieldGras.getText().trim().charAt(0) + " " + FieldGras.getText().trim().charAt(1) + " mis en gras");
			}
			repaint();
		}
	}

	//
	// Classe Bouton Souligne
	//
	public class BoutonSouligneListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// Same two-character rule as the color button, applied to the underline field.
			if (FieldSouligne.getText().trim().equals("") || FieldSouligne.getText().trim().length() != 2)
			{
				ChangementBarreEtat(" Veuillez rentrer des données valides, un caractère de début et un de fin, exemple : []");
			}
			else
			{
				FonctionSouligne(FieldSouligne.getText().trim().charAt(0), FieldSouligne.getText().trim().charAt(1));
				ChangementBarreEtat(" Ensemble " + FieldSouligne.getText().trim().charAt(0) + " " + FieldSouligne.getText().trim().charAt(1) + " souligne");
			}
			repaint();
		}
	}

	//
	// Classe Bouton Recherche
	//
	public class BoutonRechercheListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// Emptiness is checked on the trimmed text but the untrimmed text is searched, so
			// leading or trailing spaces are part of the match.
			if (FieldRecherche.getText().trim().equals(""))
				ChangementBarreEtat(" Veuillez rentrer des données valides");
			else
				FonctionRecherche(FieldRecherche.getText());
			repaint();
		}
	}

	//
	// Classe Bouton Rafraichir
	//
	public class BoutonRafraichirListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// Repaints only; the table is redrawn from rowData as it stands.
			repaint();
		}
	}

	//
	// Classe Bouton Enlever
	//
	public class BoutonEnleverListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// Clears every style at once: each row's tags are stripped, the plain text is stored
			// in VTable, and the cell gets only the outer wrapper back so it still renders as
			// HTML.
			for (int i = 0; i < TailleReelle; i++)
			{
				VTable.set(i, EnleverHtml((String) rowData[i][3]));

				rowData[i][3] = MettreHtml(VTable.get(i));
			}
			repaint();
		}

	}

	//
	// Classe menu A Propos
	//
	public class AProposListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// Modal information dialog owned by the Apropos item; its icon is read from a path
			// relative to the working directory.
			JOptionPane.showMessageDialog(Apropos, " Logiciel réalisé par Jean Dupont et Marie Durand \n Laboratoire Exemple & Projet Exemple \n Version 1.1 \n All Rights Reserved",
					"About", JOptionPane.INFORMATION_MESSAGE, new ImageIcon("Images/icone.png"));
		}
	}

	//
	// Classe Menu Mise en couleur
	//
	public class MiseEncouleurListener implements ActionListener
	{

		public void actionPerformed(ActionEvent e)
		{
			// Help entries only put a fixed description in the status bar; they change no data.
			ChangementBarreEtat(" Zone de saisie de texte la plus à gauche, pour mettre en couleur certains motifs (définis par deux caractères), liée au bouton a sa gauche");
		}
	}

	//
	// Classe Menu Mise en gras
	//
	public class MiseEnGrasListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			ChangementBarreEtat(" Zone de saisie de texte centrale, pour mettre en gras certains motifs (définis par deux caractères), liée au bouton à sa gauche");
		}
	}

	//
	// Classe Menu Mise en souligne
	//
	public class MiseEnSouligneListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			ChangementBarreEtat(" Zone de saisie de texte droite, pour souligner certains motifs (definis par deux caractères), liée au bouton à sa gauche");
		}
	}

	//
	// Classe Menu Enlever
	//
	public class EnleverListener implements ActionListener
	{

		public void actionPerformed(ActionEvent e)
		{
			ChangementBarreEtat(" Bouton pour enlever les mises en avant du texte (Couleur, Gras, Souligne), c'est la croix rouge situee en haut a droite");
		}
	}

	//
	// Classe Menu Rafraichir
	//
	public class RafraichirListener implements ActionListener
	{

		public void actionPerformed(ActionEvent e)
		{
			ChangementBarreEtat(" Bouton pour \"rafraichir\" la zone de texte en cas de probleme d'affichage, il est situe en haut a droite");
		}
	}

	//
	// Classe Menu Recherche
	//
	public class RechercheListener implements ActionListener
	{

		public void actionPerformed(ActionEvent e)
		{
			ChangementBarreEtat(" Zone de saisie de texte en bas a droite, utilisee pour rechercher des mots, liee au bouton a sa gauche");
		}
	}

	//
	// Classe Aide Barre etat
	//
	public class MenuBarreEtatListener implements ActionListener
	{

		public void actionPerformed(ActionEvent e)
		{
			ChangementBarreEtat(" Zone de texte non editable renseignant sur les divers aspects du logiciel (c'est l'endroit ou vous lisez en ce moment même)");
		}
	}

	//
	// Classe Aide generale
	//
	public class GeneraliteListener implements ActionListener
	{

		public void actionPerformed(ActionEvent e)
		{
			ChangementBarreEtat(" Zone generale de lecture composee de 4 colonnes : Intervalle temps debut | Intervalle temps fin | Initiales | Ipu");
		}
	}

	//
	// AideSyntaxeListener
	//
	public class AideSyntaxeListener implements ActionListener
	{

		public void actionPerformed(ActionEvent e)
		{
			ChangementBarreEtat(" Diagnostic de la syntaxe d'une transcription en TOE");
		}
	}

	//
	// Diagnostic
	//
	public class SyntaxeListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// Runs the PeldeLix_2 validator on each loaded file and lists its errors in a tab per
			// file. For each file the rules are read from rulesFileName, first as a classpath
			// resource and, when that is absent, as a file path with the same text. The validator
			// is given the file path, not the table contents.
			if (Fichier1 != null)
			{
				URL fileURL = null;
				InputStreamReader isr = null;
		
				try {
					fileURL = C_Interface.class.getResource(rulesFileName);
				} catch (Exception e1) {

					try {
						throw new Exception("Erreur : URL du dictionnaire invalide.");

					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}

				// getResource returns null when the resource is absent, which switches to opening
				// the same name as a file.
				if (fileURL == null) {
					InputStream is = null;
					try {
						is = new FileInputStream(rulesFileName);
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
					}
					isr = new InputStreamReader(is);
				}
				else
				{
					try {
					isr = new InputStreamReader(fileURL.openStream());
					} catch (IOException e2) {
						e2.printStackTrace();
					}
				}
				
				try {
					PeldeLix_2 toe = new PeldeLix_2();
					// Each error carries an index used below to fetch that interval's start and
					// end from tier 0 of Praat1.
					toe.validate(Chemin1, 0, isr);

					String diagnostic = Chemin1 + "\n";

					// After a first line holding the path, one line per error: start time, end
					// time, type and message separated by spaces.
					for (Integer i = 0; i < toe.getErrors().getSize(); i++)
					{
						diagnostic += String.valueOf(Praat1.getStart(0, toe.getErrors().getErrorValueAt(i)));
						diagnostic += " ";
						diagnostic += String.valueOf(Praat1.getEnd(0, toe.getErrors().getErrorValueAt(i)));
						diagnostic += " ";
						diagnostic += toe.getErrors().getErrorTypeAt(i) + " ";
						diagnostic += toe.getErrors().getErrorMsgAt(i) + "\n";

					}

					// The tab is added only while the area is hidden, as it is from the
					// constructor until first shown.
					if (!AreaErreurFichier1.isVisible())
					{
						Onglets.addTab(" Diagnostic TOE " + Fichier1.substring(0, 2), null, AreaErreurFichier1, null);
					}

					AreaErreurFichier1.setText(diagnostic);

				}
				catch (IOException e1)
				{

					e1.printStackTrace();
				}
				catch (Exception exc)
				{
					exc.printStackTrace();
				}
			}

			
			// The second file goes through the same steps with its own reader, path and Praat2
			// times.
			if (Fichier2 != null)
			{

				URL fileURL = null;
				InputStreamReader isr = null;
		
				try {
					fileURL = C_Interface.class.getResource(rulesFileName);
				} catch (Exception e1) {

					try {
						throw new Exception("Erreur : URL du dictionnaire invalide.");

					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}

				if (fileURL == null) {
					InputStream is = null;
					try {
						is = new FileInputStream(rulesFileName);
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
					}
					isr = new InputStreamReader(is);
				}
				else
				{
					try {
					isr = new InputStreamReader(fileURL.openStream());
					} catch (IOException e2) {
						e2.printStackTrace();
					}
				}
				
				try {
					PeldeLix_2 toe = new PeldeLix_2();
					toe.validate(Chemin2, 0, isr);
					String diagnostic = Chemin2 + "\n";

					for (Integer i = 0; i < toe.getErrors().getSize(); i++)
					{
						diagnostic += String.valueOf(Praat2.getStart(0, toe.getErrors().getErrorValueAt(i)));
						diagnostic += " ";
						diagnostic += String.valueOf(Praat2.getEnd(0, toe.getErrors().getErrorValueAt(i)));
						diagnostic += " ";
						diagnostic += toe.getErrors().getErrorTypeAt(i) + " ";
						diagnostic += toe.getErrors().getErrorMsgAt(i) + "\n";
					}

					Onglets.addTab(" Diagnostic TOE " + Fichier2.substring(0, 2), null, AreaErreurFichier2, null);
					AreaErreurFichier2.setText(diagnostic);

				}
				catch (IOException e1)
				{

					e1.printStackTrace();
				}
				catch (Exception exc)
				{
					exc.printStackTrace();
				}
			}
		}
	}

}// Fin de classe
