/*
 * Accepts a date only when it is on or after the date read from the field named by idFor. Equal
 * instants are rejected while couldNotBeEquals is true.
 */
package br.com.renvario.framework.validator.jsf;

import java.util.Date;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.ValidatorException;

public class LessThanDateValidator extends ThanDateValidator {
	
	private static final long serialVersionUID = -999926004994763581L;
	
	public void validate(FacesContext context, UIComponent component, Object value) throws ValidatorException {
		final Date dataInicio = (Date)value;
		Date dataTermino = getDate(component);
		
		// Example: value 12 Jan against 10 Jan passes, and equal dates fail by default. 10 Jan
		// against 12 Jan reaches the final throw.
		if(dataInicio.getTime() >= dataTermino.getTime()){
			if(super.isCouldNotBeEquals() && dataInicio.getTime() == dataTermino.getTime())
				throw new ValidatorException(message(getMessage()));
			return;
		}
		throw new ValidatorException(message(getMessage()));
	}
}
