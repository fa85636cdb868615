/*
 * Checks validators that work on plain values without JSF: telephone formatting, unformatting and
 * checking, the at-least-one-of-two check, and e-mail syntax.
 */
package br.com.renvario.framework.validator;

import static org.junit.Assert.*;

import org.junit.Test;

public class PlainValidatorsTest {

	@Test
	public void telefone() {
		// t accepts only bare digits and f, built with true, only the formatted form; surrounding
		// spaces are trimmed.
		TelefoneValidator t = new TelefoneValidator(), f = new TelefoneValidator(true);
		assertEquals("(11) 3456-7890", t.format("1134567890"));
		assertEquals("1134567890", t.unformat("(11) 3456-7890"));
		assertTrue(t.validate(" 1134567890 "));
		assertTrue(f.validate("(11) 3456-7890"));
		assertFalse(t.validate("(11) 3456-7890"));
		assertFalse(f.validate("1134567890"));
		// Nine digits fail, as do null and the form the instance wasn't built for.
		assertFalse(t.validate("113456789"));
		assertFalse(t.validate(null));
		// format leaves a non-digit value as it is, while unformat rejects null.
		assertEquals("abc", t.format("abc"));
		try {
			t.unformat(null);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("O valor n\u00e3o pode ser nulo.", e.getMessage());
		}
	}

	@Test
	public void atLeastOneFieldFilled() {
		AtLeastOneFieldFilledValidator v = new AtLeastOneFieldFilledValidator();
		assertTrue(v.validate(null, "x"));
		assertTrue(v.validate("x", null));
		assertFalse(v.validate(null, null));
	}

	@Test
	public void email() {
		EmailValidator v = new EmailValidator();
		assertTrue(v.validate(" ana@example.com.br "));
		assertFalse(v.validate("not an e-mail"));
		// The domain needs a dot, the part before the @ can't be empty, and only one @ is allowed.
		assertFalse(v.validate("ana@example"));
		assertFalse(v.validate("@example.com"));
		assertFalse(v.validate("a@b@example.com"));
		assertFalse(v.validate(null));
	}
}
