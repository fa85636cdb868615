package br.com.renvario.framework.validator.jsf;

import java.io.Serializable;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

/**
 * Rejects the value when it exceeds the integer submitted in the field named by idFor.
 */
public class GreaterThanIntegerValidator implements Validator, Serializable {
	private static final long serialVersionUID = 2292627791601914434L;
	private String idFor;
	private String message;

	/**
	 * When the other field has neither submitted text nor a value, it counts as 0, so 5 fails and
	 * -1 passes. Non-numeric text throws NumberFormatException.
	 */
	public void validate(FacesContext context, UIComponent component, Object value) throws ValidatorException {
		final Integer menor = (Integer) value;
		Integer maior = 0;

		UIInput thanValue = (UIInput) component.findComponent(this.getIdFor());
		// The raw submitted string is read first. Once JSF validates a field it clears the submitted
		// value, so the converted Integer is used instead.
		String submittedValue = (String) thanValue.getSubmittedValue();

		if (submittedValue != null && !"".equals(submittedValue)) {
			maior = new Integer(submittedValue);
		} else if (thanValue.getValue() != null) {
			maior = (Integer) thanValue.getValue();
		}

		if (menor > maior)
			throw new ValidatorException(message(getMessage()));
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

	protected FacesMessage message(final String mensagem) {
		FacesMessage message = new FacesMessage();
		message.setDetail(mensagem);
		message.setSummary(mensagem);
		message.setSeverity(FacesMessage.SEVERITY_ERROR);
		return message;
	}
}
