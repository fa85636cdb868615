/*
 * Fails validation when a table found by id has no rows. validate ignores the submitted value and
 * finds the UIData named by idFor, starting from the validated component. If the row count is not
 * positive, it throws a ValidatorException with an error message built by message.
 */
package br.com.renvario.framework.validator.jsf;

import java.io.Serializable;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.component.UIData;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

/**
 * Valida se uma tabela esta vazia.
 */
public class EmptyValidator implements Validator, Serializable {

	private static final long serialVersionUID = 8150946354644678349L;

	// Id da tabela que pode estar vazia
	private String idFor;
	// Mensagem
	private String message;
	 

	public void validate(FacesContext context, UIComponent component, Object value) throws ValidatorException {
		// A row count of 0 fails, and so does -1, which JSF returns when it cannot tell the count.
		UIData thanValue = (UIData)component.findComponent(getIdFor());	
		if(thanValue.getRowCount() > 0)
			return;
		throw new ValidatorException(message(getMessage()));
	}
	
	
	private FacesMessage message(final String mensagem){
		FacesMessage message = new FacesMessage();  
		message.setDetail(mensagem);  
		message.setSummary(mensagem);
	    message.setSeverity(FacesMessage.SEVERITY_ERROR);
	    return message;
	}


	public String getIdFor() {
		return idFor;
	}

	public void setIdFor(String idFor) {
		this.idFor = idFor;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
