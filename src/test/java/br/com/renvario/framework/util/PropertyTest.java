/*
 * Checks that Property reads a properties file from the classpath, answers null for a missing key,
 * and throws IllegalArgumentException naming a file it can't find.
 */
package br.com.renvario.framework.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class PropertyTest {
	@Test
	public void fromClasspath() {
		Property p = new Property().from("issue7.properties");
		assertEquals("ok", p.getProperties("issue7.key"));
		assertNull(p.getProperties("none"));
		try {
			p.from("issue7-none.properties");
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("O arquivo issue7-none.properties não foi encontrado.", e.getMessage());
		}
	}
}
