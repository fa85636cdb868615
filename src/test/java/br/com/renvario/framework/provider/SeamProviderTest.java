/*
 * Checks SeamProvider inside a container session that is begun, with authorization reset, before
 * each test. It covers the single shared instance, where authorization comes from, how long
 * messages live, and file download.
 */
package br.com.renvario.framework.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.verify;

import app.entity.Pessoa;
import app.seam.PessoaBusiness;
import app.seam.PessoaController;
import app.seam.SeamContainer;
import br.com.renvario.framework.security.seam.SeamAuthorization;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class SeamProviderTest {

	@Before
	public void begin() {
		SeamContainer.begin(new MockHttpSession());
		SeamContainer.resetAuthorization();
	}

	@After
	public void end() {
		SeamContainer.end();
	}

	@Test
	public void oneProviderWithTheSeamAuthorizationAndTheRequestsMessages() {
		// Every getInstance call returns the same provider, and its authorization is the
		// SeamAuthorization singleton.
		SeamProvider provider = SeamProvider.getInstance();
		assertSame(provider, SeamProvider.getInstance());
		assertSame(SeamAuthorization.getInstance(), provider.getAuthorization());
		PessoaController controller = new PessoaController();
		SeamContainer.inject(controller, "business", new PessoaBusiness());
		// An unnamed Pessoa makes save fail, and the provider then exposes that error. After the
		// container session is ended and a new one begun, getMessages returns null.
		controller.setEntity(new Pessoa());
		controller.save();
		assertEquals("Informe o nome.", provider.getMessages().get(0).getMessage());
		SeamContainer.end();
		SeamContainer.begin(new MockHttpSession());
		assertNull(provider.getMessages());
	}

	@Test
	public void downloadWritesTheFileAsAnAttachment() throws Exception {
		// The temporary file is deleted when the JVM exits.
		File file = File.createTempFile("pessoas", ".xls");
		file.deleteOnExit();
		FileWriter writer = new FileWriter(file);
		writer.write("planilha");
		writer.close();
		// download copies the file's bytes into the mock response with an attachment header naming
		// the file. It then calls responseComplete on the mocked FacesContext, so JSF stops
		// processing the request.
		SeamProvider.getInstance().download(file);
		MockHttpServletResponse response = SeamContainer.response;
		assertEquals("planilha", response.getContentAsString());
		assertEquals("attachment; filename=" + file.getName(), response.getHeader("Content-disposition"));
		verify(SeamContainer.faces).responseComplete();
	}
}
