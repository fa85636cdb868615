/*
 * Checks message lookup from the bundle and the known Severity names.
 */
package br.com.renvario.framework.message;

import static org.junit.Assert.*;

import org.junit.Test;

public class BundleTest {
	@Test
	public void get() {
		assertEquals("Registro incluído com sucesso.", Bundle.get("insert.sucess"));
		// Arguments are inserted literally even when they contain $ or a backslash. A missing key
		// comes back wrapped as #{key}.
		assertEquals("A data 1$\\2 não está no formato dd.", Bundle.get("parse.date", "1$\\2", "dd"));
		assertEquals("#{no.key}", Bundle.get("no.key"));
	}

	@Test
	public void severityContains() {
		// contains accepts "warn" and rejects "fatal".
		assertTrue(Severity.contains("warn"));
		assertFalse(Severity.contains("fatal"));
	}
}
