package SytaTec;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/** Ouvre la fenetre et des copies des TextGrids d'exemple par Fichier > Ouvrir, comme un utilisateur */
class Fenetre
{
	static C_Interface ouvrir(Path dossier, String... noms) throws Exception
	{
		C_Interface fenetre = new C_Interface();
		File[] fichiers = new File[noms.length];
		for (int i = 0; i < noms.length; i++)
		{
			fichiers[i] = Files.copy(Path.of("exemple", noms[i]), dossier.resolve(noms[i])).toFile();
		}
		SwingUtilities.invokeLater(() -> C_Interface.Ouvrir.doClick());
		JFileChooser choix = attendre(JFileChooser.class);
		SwingUtilities.invokeAndWait(() ->
		{
			choix.setSelectedFiles(fichiers);
			choix.approveSelection();
		});
		while (C_Interface.Sud.getComponentCount() < 3)
			Thread.sleep(20);
		SwingUtilities.invokeAndWait(() -> {});
		return fenetre;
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
