/*
 * Writes each known request attribute that is present as name=value; and then each ViewMessage as
 * severity:message;, all as UTF-8 plain text, so a test can read what a forward produced.
 */
package app.vraptor;

import br.com.renvario.framework.message.ViewMessage;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Stands in for the application's JSPs: writes the values the controller included.
 */
public class View extends HttpServlet {

	@Override
	@SuppressWarnings("unchecked")
	protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
		StringBuilder out = new StringBuilder();
		// Attributes come in this fixed order and absent ones are skipped, giving for example
		// "entityForSearch=Ana;pessoaList=[Ana];".
		for (String name : new String[] { "operation", "entityForSearch", "t", "pessoaList" }) {
			if (request.getAttribute(name) != null) {
				out.append(name).append('=').append(request.getAttribute(name)).append(';');
			}
		}
		List<ViewMessage> messages = (List<ViewMessage>) request.getAttribute("ViewMessages");
		// When the ViewMessages attribute is missing, no messages are written.
		for (int i = 0; messages != null && i < messages.size(); i++) {
			out.append(messages.get(i).getSeverity()).append(':').append(messages.get(i).getMessage()).append(';');
		}
		response.setContentType("text/plain;charset=UTF-8");
		response.getWriter().print(out);
	}
}
