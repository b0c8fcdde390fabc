/*
 * Unit tests for C_Error, a list of entries that each hold a text, a line number and an error
 * type. One test checks removal and shows that a clone keeps its own entries. The other checks the
 * text that print writes to a file.
 */
package PeldeLix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class C_ErrorTest
{
	@Test
	public void retraitEtCopie()
	{
		C_Error errors = new C_Error();
		errors.put("(", 2, "RULES");
		errors.put("?", 2, "CHARS");
		errors.put("(", 2, "RULES");
		C_Error copie = errors.clone();

		assertFalse(errors.remove("(", 3));
		assertTrue(errors.remove("(", 2));
		assertEquals(2, errors.getSize());
		assertEquals("CHARS", errors.getErrorTypeAt(0));
		assertEquals(3, copie.getSize());
	}

	@Test
	public void ecritureDansUnFichier(@TempDir Path dossier) throws Exception
	{
		C_Error errors = new C_Error();
		errors.put("([)]", 3, "RULES");
		errors.put("?", 5);
		String fichier = dossier.resolve("erreurs.txt").toString();
		errors.print(fichier);
		// An entry put without a type is written with a blank type field between the line and the
		// text.
		assertEquals("3 RULES ([)]\n5   ?\n", Files.readString(Path.of(fichier)));
	}
}
