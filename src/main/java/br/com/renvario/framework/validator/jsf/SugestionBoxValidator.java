/*
 * JSF validator for suggestion boxes. It accepts only an EntityBase whose id is set. It rejects
 * typed text, null or an entity without id with an error built from the configured message.
 */
package br.com.renvario.framework.validator.jsf;

import br.com.renvario.framework.entity.EntityBase;

import java.io.Serializable;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

/**
 * Valida se o valor de uma caixa de sugestões foi escolhido entre as sugestões: uma entidade com
 * id.
 */
public class SugestionBoxValidator implements Validator, Serializable {

	private static final long serialVersionUID = 5316410577010350447L;

	// Mensagem
	private String message;

	public void validate(FacesContext context, UIComponent component, Object value) throws ValidatorException {
		// A null value fails the instanceof test and is rejected.
		if (value instanceof EntityBase && ((EntityBase) value).getId() != null)
			return;
		throw new ValidatorException(message(getMessage()));
	}

	private FacesMessage message(final String mensagem){
		// The same text serves as summary and detail, at error severity.
		FacesMessage message = new FacesMessage();  
		message.setDetail(mensagem);  
		message.setSummary(mensagem);
	    message.setSeverity(FacesMessage.SEVERITY_ERROR);
	    return message;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
