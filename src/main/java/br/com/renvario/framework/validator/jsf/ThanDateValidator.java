/*
 * Base for the date comparison validators. It holds the other field's id, the date pattern, two
 * messages and the couldNotBeEquals flag, and getDate reads the other field's date for subclasses
 * to compare. getDate prefers the other field's raw submitted text, parsed with datePattern, and
 * falls back to its converted value. An empty field or unparseable text ends validation with a
 * ValidatorException. The inherited validate does nothing, so only overriding subclasses check
 * anything.
 */
package br.com.renvario.framework.validator.jsf;

import br.com.renvario.framework.message.Bundle;
import br.com.renvario.framework.util.DateUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

public abstract class ThanDateValidator  implements Validator, Serializable {
	
	private static final long serialVersionUID = -8197859602724552008L;
	private String idFor;
	private String datePattern;
	private String message;
	private String messageEmptyDate;
	/**
	 * Defaults to true, so equal dates are rejected unless a page sets it to false.
	 */
	private boolean couldNotBeEquals = true;
	
	public void validate(FacesContext context, UIComponent component, Object value) throws ValidatorException {
		
	}
	
	protected Date getDate(UIComponent component){
		UIInput thanValue = (UIInput)component.findComponent(getIdFor());
		
		// A field later in the tree has not been converted yet, so its submitted text is the
		// current input. Once JSF validates a field it clears the submitted value, and the
		// converted Date holds it instead.
		String submittedValue = (String)thanValue.getSubmittedValue();
		
		if(submittedValue == null || "".equals(submittedValue)){
			Date date = (Date)thanValue.getValue();
			
			if(date != null)
				return date;
			// Empty text with a null converted value means no date was entered, which is reported
			// with messageEmptyDate.
			throw new ValidatorException(message(getMessageEmptyDate()));
		}
		
		try {
			return DateUtil.convertToDate(getDatePattern(), submittedValue) ;
		} catch (ParseException e) {
			// The parse.date bundle message receives the rejected text and the pattern.
			throw new ValidatorException(message(Bundle.get("parse.date", submittedValue, getDatePattern())));
		}
	}
		
	/**
	 * Summary and detail carry the same text with error severity, and the other validators build
	 * their messages the same way.
	 */
	protected FacesMessage message(final String mensagem){
		FacesMessage message = new FacesMessage();  
		message.setDetail(mensagem);  
		message.setSummary(mensagem);
	    message.setSeverity(FacesMessage.SEVERITY_ERROR);
	    return message;
	}

	public boolean isCouldNotBeEquals() {
		return couldNotBeEquals;
	}

	public void setCouldNotBeEquals(boolean couldNotBeEquals) {
		this.couldNotBeEquals = couldNotBeEquals;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessageEmptyDate() {
		return messageEmptyDate;
	}

	public void setMessageEmptyDate(String messageEmptyDate) {
		this.messageEmptyDate = messageEmptyDate;
	}

	public String getDatePattern() {
		return datePattern;
	}

	public void setDatePattern(String datePattern) {
		this.datePattern = datePattern;
	}

	public String getIdFor() {
		return idFor;
	}

	public void setIdFor(String idFor) {
		this.idFor = idFor;
	}
}
