/*
 * Tests C_Grammar with the rules resource, which is loaded again before each test. verifyChars
 * returns the characters that are not allowed, and verifyRules returns the brackets left
 * unbalanced. Both return an empty string when the text passes.
 */
package PeldeLix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class C_GrammarTest
{
	private C_Grammar grammar = new C_Grammar();

	@BeforeEach
	public void charger() throws Exception
	{
		grammar.loadRules(new InputStreamReader(C_Grammar.class.getResourceAsStream("/data/TOErules.txt"), "UTF-8"));
	}

	@Test
	public void caracteresAutorises()
	{
		assertEquals("", grammar.verifyChars("l'été (il) [rire] ÇA"));
		// The refused characters come back in order of appearance: '?' then '3'.
		assertEquals("?3", grammar.verifyChars("ça va ? 3 fois"));
	}

	@Test
	public void plusieursLignesCHARSetC_RULES() throws Exception
	{
		C_Grammar deuxLignes = new C_Grammar();
		// Lines of the same kind add up: letters from both CHARS lines and the characters of both
		// C_RULES lines are accepted, so only '?' is reported.
		deuxLignes.loadRules(new InputStreamReader(new ByteArrayInputStream("CHARS abc\nCHARS xyz\nC_RULES ()\nC_RULES []\n".getBytes("UTF-8")), "UTF-8"));
		assertEquals("?", deuxLignes.verifyChars("(a) ? [x]"));
	}

	@Test
	public void reglesDEquilibre()
	{
		// Chaque ligne RULES est une regle a part, et les passes se repetent jusqu'au vide
		assertEquals("", grammar.verifyRules("[b] ((a) [c])"));
		// A crossed pair never balances, so '([)]' is returned whole.
		assertEquals("([)]", grammar.verifyRules("c'est ([bruit)]"));
		// Once [b] is removed, the unclosed '(' is reported alone.
		assertEquals("(", grammar.verifyRules("(a [b]"));
	}
}
