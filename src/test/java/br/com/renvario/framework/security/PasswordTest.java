/*
 * Checks how Password makes up a generated password from its size and the character kinds turned
 * on, and that turning every kind off makes generate throw PasswordException with its message.
 */
package br.com.renvario.framework.security;

import static org.junit.Assert.*;

import br.com.renvario.framework.exception.PasswordException;

import org.junit.Test;

public class PasswordTest {
	static int count(String s, String kind) {
		// Deletes every character outside the regex class built from kind and counts the rest, so
		// kind must be valid inside brackets.
		return s.replaceAll("[^" + kind + "]", "").length();
	}

	@Test
	public void generate() {
		assertTrue(new Password().generate().matches("[a-z]{14}"));
		Password p = new Password().size(10).useNumber(true).useUpperCaseCharacter(true).useEspecialCharacter(true);
		// The first result is dropped; the asserts below hold for a second call on the same
		// configured instance.
		p.generate();
		String s = p.generate();
		assertEquals(10, s.length());
		// With size 10 and four kinds on, lowercase takes 4 and each other kind takes 2; the
		// default above is 14 lowercase letters only.
		assertEquals(4, count(s, "a-z"));
		assertEquals(2, count(s, "0-9"));
		assertEquals(2, count(s, "A-Z"));
		assertEquals(2, count(s, "@#$%&*"));
		s = new Password().size(10).useCharacter(false).useNumber(true).useUpperCaseCharacter(true).useEspecialCharacter(true).generate();
		assertEquals(10, s.length());
		// With lowercase off, the 10 characters split as 4 digits, 3 uppercase and 3 special.
		assertEquals(4, count(s, "0-9"));
		assertEquals(3, count(s, "A-Z"));
		assertEquals(3, count(s, "@#$%&*"));
		try {
			new Password().useCharacter(false).generate();
			fail();
		} catch (PasswordException e) {
			assertEquals("Escolha ao menos um tipo de caractere para a senha.", e.getMessage());
		}
	}
}
