package SytaTec;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/** Ouvre la fenetre et des copies des TextGrids d'exemple par Fichier > Ouvrir, comme un utilisateur */
class Fenetre
{
	static C_Interface ouvrir(Path dossier, String... noms) throws Exception
	{
		C_Interface fenetre = new C_Interface();
		choisir(dossier, noms);
		return fenetre;
	}

	/** Fichier > Ouvrir dans la fenetre deja ouverte */
	static void choisir(Path dossier, String... noms) throws Exception
	{
		Object table = C_Interface.Scroll.getViewport().getView();
		File[] fichiers = new File[noms.length];
		for (int i = 0; i < noms.length; i++)
		{
			fichiers[i] = Files.copy(Path.of("exemple", noms[i]), dossier.resolve(noms[i]), StandardCopyOption.REPLACE_EXISTING).toFile();
		}
		SwingUtilities.invokeLater(() -> C_Interface.Ouvrir.doClick());
		JFileChooser choix = attendre(JFileChooser.class);
		SwingUtilities.invokeAndWait(() ->
		{
			choix.setSelectedFiles(fichiers);
			choix.approveSelection();
		});
		while (C_Interface.Scroll.getViewport().getView() == table)
			Thread.sleep(20);
		SwingUtilities.invokeAndWait(() -> {});
	}

	/** Le contenu du premier dialogue modal ouvert qui est de cette classe */
	static <T> T attendre(Class<T> classe) throws Exception
	{
		for (int essai = 0; essai < 500; essai++)
		{
			for (Window w : Window.getWindows())
			{
				if (w instanceof JDialog && w.isShowing())
				{
					Component c = ((JDialog) w).getContentPane().getComponent(0);
					if (classe.isInstance(c))
						return classe.cast(c);
				}
			}
			Thread.sleep(20);
		}
		throw new Exception("Pas de dialogue " + classe.getSimpleName());
	}
}
