/*
 * Provider calls for a Seam application. Authorization comes from the SeamAuthorization singleton,
 * view messages are kept as a list in the Seam conversation context under Controller.MESSAGES, and
 * downloads are written straight into the current JSF response. The provider holds no state of its
 * own beyond its single instance.
 */
package br.com.renvario.framework.provider;

import br.com.caelum.vraptor.interceptor.download.FileDownload;
import br.com.renvario.framework.controller.Controller;
import br.com.renvario.framework.message.ViewMessage;
import br.com.renvario.framework.security.AbstractAuthorization;
import br.com.renvario.framework.security.seam.SeamAuthorization;
import br.com.renvario.framework.util.Check;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletResponse;

import org.jboss.seam.contexts.Contexts;

/**
 * Provider do framework para aplicações Seam. As mensagens ficam no contexto de conversação do
 * Seam, sob {@link Controller#MESSAGES}.
 *
 */
public final class SeamProvider implements AbstractProvider {

	private static SeamProvider instance;

	private SeamProvider() {
	}

	/**
	 * Instância única do provider
	 * @return {@link SeamProvider}
	 */
	public static SeamProvider getInstance() {
		if (Check.isNull(instance)) {
			instance = new SeamProvider();
		}
		return instance;
	}

	@Override
	public AbstractAuthorization getAuthorization() {
		return SeamAuthorization.getInstance();
	}

	@Override
	public void addMessage(ViewMessage viewMessage) {
		List<ViewMessage> messages = getMessages();
		// The list is created and stored on the first message of a conversation; later calls add
		// to that same stored object, since getMessages returns the list held in the context.
		if (Check.isNull(messages)) {
			messages = new ArrayList<ViewMessage>();
			Contexts.getConversationContext().set(Controller.MESSAGES, messages);
		}
		messages.add(viewMessage);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ViewMessage> getMessages() {
		// Null until addMessage has stored a list in the current conversation.
		return (List<ViewMessage>) Contexts.getConversationContext().get(Controller.MESSAGES);
	}

	/**
	 * Escreve o arquivo como anexo na resposta JSF e encerra a resposta
	 */
	@Override
	public void download(File arquivo) throws FileNotFoundException {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		HttpServletResponse response = (HttpServletResponse) facesContext.getExternalContext().getResponse();
		try {
			// Sends the file under its own name with the Excel content type, whatever the file
			// holds. An IOException surfaces as IllegalArgumentException.
			new FileDownload(arquivo, "application/vnd.ms-excel", arquivo.getName(), true).write(response);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
		// Tells JSF the response is already written, so it skips rendering the view.
		facesContext.responseComplete();
	}

}
