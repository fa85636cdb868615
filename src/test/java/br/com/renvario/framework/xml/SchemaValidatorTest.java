/*
 * Checks that SchemaValidator returns true for an XML file valid against the XSD and throws
 * SchemaValidatorException for one that isn't, rather than returning false; the same validator is
 * reused with a new XML file given through the fluent setter.
 */
package br.com.renvario.framework.xml;

import static br.com.renvario.framework.xml.ParserTest.res;
import static org.junit.Assert.*;

import br.com.renvario.framework.exception.SchemaValidatorException;

import org.junit.Test;

public class SchemaValidatorTest {
	@Test
	public void validate() throws Exception {
		SchemaValidator v = new SchemaValidator().setSchemaFile(res("issue7.xsd"));
		assertTrue(v.setXmlFile(res("issue7-people.xml")).validate());
		try {
			v.setXmlFile(res("issue7-mapping.xml")).validate();
			fail();
		} catch (SchemaValidatorException e) {
			assertEquals("O arquivo XML não é válido para o seu XSD.", e.getMessage());
		}
	}
}
