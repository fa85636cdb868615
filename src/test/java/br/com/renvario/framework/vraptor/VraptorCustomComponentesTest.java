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
	public void providerIncludesTheMessagesUnderViewMessagesAndGivesThemBack() throws Exception {
		assertEquals("INFO:ok;ERROR:bad;WARN:2 bad;", get("/home/messages"));
	}

	@Test
	public void providerWritesTheFileAsAnAttachment() throws Exception {
		HttpURLConnection connection = call("/home/download");
		assertEquals(200, connection.getResponseCode());
		assertEquals("attachment", connection.getHeaderField("Content-Disposition").split(";")[0]);
		assertEquals("dados", WebApp.read(connection.getInputStream()));
	}
}
