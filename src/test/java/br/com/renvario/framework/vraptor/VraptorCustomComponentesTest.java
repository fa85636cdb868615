/*
 * Checks, through HTTP requests to the embedded application, that its registered components are
 * injected into a request, that parameters bind to numbers and booleans, and that the provider
 * hands back messages and writes downloads. The WebApp rule starts the application once for the
 * class, and each answer body is compared as plain text.
 */
package br.com.renvario.framework.vraptor;

import static br.com.renvario.framework.vraptor.WebApp.call;
import static br.com.renvario.framework.vraptor.WebApp.get;
import static org.junit.Assert.assertEquals;

import java.net.HttpURLConnection;

import org.junit.ClassRule;
import org.junit.Test;

public class VraptorCustomComponentesTest {

	@ClassRule
	public static WebApp webApp = new WebApp();

	@Test
	public void injectsTheRegisteredComponentsIntoARequestInATransaction() throws Exception {
		assertEquals("VRaptorProvider VRaptorAuthorization VRaptorAuthenticator true", get("/home/components"));
	}

	@Test
	public void bindsNumbersAndBooleansThroughTheLibraryConverters() throws Exception {
		// Comma decimals with dot thousands give 1234.56 for both decimal types, integer reads
		// 1.234 as 1234, and x gives false.
		assertEquals("1234.56 1234.56 1234 false", get("/home/numbers?decimal=1.234,56&real=1.234,56&integer=1.234&bool=x"));
		// Both 12,5 and 12.5 give 12.5, while 1,5 is no integer and binds null.
		assertEquals("12.5 12.5 null true", get("/home/numbers?decimal=12,5&real=12.5&integer=1,5&bool=true"));
		assertEquals("12.5 12.5 null null", get("/home/numbers?decimal=12.5&real=12,5&integer=abc&bool="));
		// Empty or unreadable values bind as null, as does a bool parameter left out.
		assertEquals("null null null null", get("/home/numbers?decimal=&real=abc&integer="));
	}

	@Test
	public void providerIncludesTheMessagesUnderViewMessagesAndGivesThemBack() throws Exception {
		assertEquals("INFO:ok;ERROR:bad;WARN:2 bad;", get("/home/messages"));
	}

	@Test
	public void providerWritesTheFileAsAnAttachment() throws Exception {
		HttpURLConnection connection = call("/home/download");
		assertEquals(200, connection.getResponseCode());
		// Only the disposition type before the first semicolon is checked, leaving the file name
		// free.
		assertEquals("attachment", connection.getHeaderField("Content-Disposition").split(";")[0]);
		assertEquals("dados", WebApp.read(connection.getInputStream()));
	}
}
