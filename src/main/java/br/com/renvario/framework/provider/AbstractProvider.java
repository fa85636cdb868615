package br.com.renvario.framework.provider;

import br.com.renvario.framework.message.ViewMessage;
import br.com.renvario.framework.security.AbstractAuthorization;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * Interface para um provider que busca recursos do framework
 *
 */
public interface AbstractProvider {
	
	/**
	 * Recupera o recurso de authorização
	 * @return {@link AbstractAuthorization}
	 */
	public AbstractAuthorization getAuthorization();
	
	
	/**
	 * Adiciona uma mensagem ao framework
	 * @param {@link ViewMessage} viewMessage
	 */
	public void addMessage(ViewMessage viewMessage);
	
	
	/**
	 * Busca a lista de mensagem do framework
	 * @return {@link List<ViewMessage>}
	 */
	public List<ViewMessage> getMessages();
	
	
	/**
	 * Métodos para forçar download de documentos no browser
	 * @param File arquivo binario
	 */
	public void download(File arquivo) throws FileNotFoundException;

}
