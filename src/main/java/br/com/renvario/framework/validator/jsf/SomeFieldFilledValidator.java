/*
 * Passes when at least one of the dropdown fields listed comma-separated in idFor holds a choice,
 * and otherwise raises one error message. Each id is trimmed and resolved from the validated
 * component. The first field that qualifies ends validation, so later fields are not inspected.
 */
package br.com.renvario.framework.validator.jsf;

import br.com.renvario.framework.entity.EntityBase;

import java.io.Serializable;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

/**
 * Valida se pelo menos um campo foi preenchido.
 */
public class SomeFieldFilledValidator implements Validator, Serializable {

	private static final long serialVersionUID = 8150946354644678349L;

	// Id do(s) campo(s). Para validar mais de um utilizar ,(virgula).
	private String idFor;
	// Mensagem
	private String message;

	public void validate(FacesContext context, UIComponent component, Object value) throws ValidatorException {
		// Example: idFor "a, b" splits into "a" and " b", and the trim makes the second lookup use
		// "b".
		final String[] campos = getIdFor().split(",");

		// A field passes if its submitted value is non-null, non-empty and not the Seam
		// no-selection marker. Otherwise it passes if its converted value is an EntityBase with a
		// non-null id and its submitted value is neither empty nor the marker. That second check
		// covers a field whose submitted value was already cleared to null. Every listed component
		// must be an HtmlSelectOneMenu, or the cast throws ClassCastException.
		for (final String campo : campos) {
			// Tratar dropdown
			UIInput thanValue = (HtmlSelectOneMenu)component.findComponent(campo.trim());
			
			if (!"org.jboss.seam.ui.NoSelectionConverter.noSelectionValue".equals(thanValue.getSubmittedValue())
					&& !"".equals(thanValue.getSubmittedValue()) && thanValue.getSubmittedValue() != null)
				return;
			
			// Tratar autocomplete
			if (thanValue.getValue() != null && ((EntityBase)thanValue.getValue()).getId() != null
					&& !"org.jboss.seam.ui.NoSelectionConverter.noSelectionValue".equals(thanValue.getSubmittedValue())
					&& !"".equals(thanValue.getSubmittedValue()))
				return;
		}
		// Reached only when every listed field failed both checks.
		throw new ValidatorException(message(getMessage()));		
	}
	
	
	private FacesMessage message(final String mensagem){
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

	public String getIdFor() {
		return idFor;
	}

	public void setIdFor(String idFor) {
		this.idFor = idFor;
	}
}
