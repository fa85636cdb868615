/*
 * Checks that the two Gender constants return the labels M and F.
 */
package br.com.renvario.framework.enums;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GenderTest {
	@Test
	public void labels() {
		assertEquals("M", Gender.MALE.getLabel());
		assertEquals("F", Gender.FEMALE.getLabel());
	}
}
