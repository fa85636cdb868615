/*
 * Connects the framework's provider contract to VRaptor. Authorization comes straight from the
 * injected VRaptorAuthorization. Messages build up in one list kept in the Result's included
 * values under Controller.MESSAGES. Downloads write a file to the response obtained from Contexts.
 */
package br.com.renvario.framework.provider;

import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.interceptor.download.FileDownload;
import br.com.caelum.vraptor.ioc.Component;
import br.com.renvario.framework.controller.Controller;
import br.com.renvario.framework.message.ViewMessage;
import br.com.renvario.framework.security.AbstractAuthorization;
import br.com.renvario.framework.security.vraptor.VRaptorAuthorization;
import br.com.renvario.framework.vraptor.Contexts;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Component
public final class VRaptorProvider implements AbstractProvider {
	
	private VRaptorAuthorization authorization;
	
	private Result result;
	
	private Contexts contexts;
	
	public VRaptorProvider(VRaptorAuthorization authorization, Result result, Contexts contexts) {
		this.authorization = authorization;
		this.result = result;
		this.contexts = contexts;
	}

	@Override
	public AbstractAuthorization getAuthorization() {
		return this.authorization;
	}

	@Override
	public final void addMessage(ViewMessage viewMessage) {
		addMessage(this.result, viewMessage);
	}

	/**
	 * Adiciona uma mensagem ao framework
	 * @param result
	 * @param {@link ViewMessage} viewMessage
	 */
	private void addMessage(Result result, ViewMessage viewMessage) {
		List<ViewMessage> messages = null;
		// An existing list is reused so messages added earlier stay; otherwise a new list starts.
		// Including it again stores a newly created list.
		if (result.included().containsKey(Controller.MESSAGES)) {
			messages = (List<ViewMessage>) result.included().get(Controller.MESSAGES);
		}else {
			messages = new ArrayList<ViewMessage>();
		}
		messages.add(viewMessage);
		result.include(Controller.MESSAGES, messages);	
	}


	@SuppressWarnings("unchecked")
	@Override
	public final List<ViewMessage> getMessages() {
		// Returns null when nothing has been included under Controller.MESSAGES yet.
		return (List<ViewMessage>) this.result.included().get(Controller.MESSAGES);
	}


	@Override
	public void download(File file) {
		// Every download is sent with this Excel content type, whatever the file holds.
		String contentType = "application/vnd.ms-excel";
		try {
			new FileDownload(file, contentType, file.getName(), true).write(this.contexts.getResponse());
		} catch (IOException e) {
			// The IOException is rethrown unchecked, so callers are not forced to handle it.
			throw new IllegalArgumentException(e);
		}
	}

}
