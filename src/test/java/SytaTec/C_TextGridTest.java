/*
 * Tests how C_TextGrid reads both tier kinds, a write followed by a reread that must give the same
 * tiers, and the refusal of a file without the TextGrid header lines.
 */
package SytaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class C_TextGridTest
{
	@Test
	public void lectureDesDeuxSortesDeTiers() throws Exception
	{
		C_TextGrid praat = new C_TextGrid();
		praat.readFromTextGrid("exemple/MD_dialogue.TextGrid");
		// The reader clears its tiers before reading, so after the second read tier 0 holds only
		// that file's six intervals.
		praat.readFromTextGrid("exemple/JD_dialogue.TextGrid");
		assertEquals(6, praat.getSize(0));
		assertEquals("il a dit \"oui\"", praat.getLabel(0, 4));
		assertEquals(4.6, praat.getStart(0, 4));
		assertEquals(5.25, praat.getEnd(0, 4));
		// find needs both bounds to match exactly, so 5.2 misses the interval that ends at 5.25.
		assertEquals(4, praat.find(0, 4.6, 5.25));
		assertEquals(-1, praat.find(0, 4.6, 5.2));
		assertEquals(2, praat.getSize(1));
		assertEquals("porte", praat.getLabel(1, 1));
		assertEquals(4.2, praat.getStart(1, 1));
		// A point's start and end both hold its number, here 4.2.
		assertEquals(4.2, praat.getEnd(1, 1));
	}

	@Test
	public void ecritureRelue(@TempDir Path dossier) throws Exception
	{
		String fichier = dossier.resolve("JD_copie.TextGrid").toString();
		C_TextGrid praat = new C_TextGrid();
		praat.readFromTextGrid("exemple/JD_dialogue.TextGrid");
		// This label tests quoting across lines. The quotes are doubled on write, so the first
		// written line has one quote. The reader joins lines until the count is even (1 + 4 + 1 =
		// 6), then undoes the doubling.
		praat.setLabel(0, 1, "deux\nlignes \"citées\" ");
		praat.setLabel(1, 0, "éternuement");
		praat.writeToLongTextGrid(fichier);

		C_TextGrid relu = new C_TextGrid();
		relu.readFromTextGrid(fichier);
		for (Integer t = 0; t < 2; t++)
		{
			assertEquals(praat.getSize(t), relu.getSize(t));
			for (Integer i = 0; i < praat.getSize(t); i++)
			{
				assertEquals(praat.getLabel(t, i), relu.getLabel(t, i));
				assertEquals(praat.getStart(t, i), relu.getStart(t, i));
				assertEquals(praat.getEnd(t, i), relu.getEnd(t, i));
			}
		}
		String texte = Files.readString(Path.of(fichier));
		// A TextTier is written with points, number and mark keys. The bounds appear as Double's
		// text, such as 0.0 and 1.05.
		assertEquals(true, texte.contains("        class = \"TextTier\" \n        name = \"bruits\" \n        xmin = 0.0 \n        xmax = 6.0 \n        points: size = 2 \n"));
		assertEquals(true, texte.contains("            number = 1.05 \n            mark = \"éternuement\" \n"));
	}

	@Test
	public void refusDUnFichierQuiNEstPasUnTextGrid()
	{
		// pom.xml fails on its first two lines, which lack the "ooTextFile" and "TextGrid"
		// markers.
		assertThrows(EXC_badFileFormat.class, () -> new C_TextGrid().readFromTextGrid("pom.xml"));
	}
}
