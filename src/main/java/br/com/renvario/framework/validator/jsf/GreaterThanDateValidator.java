/*
 * Accepts a date only when it is on or before the date read from the field named by idFor. Equal
 * instants are rejected while couldNotBeEquals is true.
 */
package br.com.renvario.framework.validator.jsf;

import java.util.Date;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.ValidatorException;

public class GreaterThanDateValidator extends ThanDateValidator  {

	private static final long serialVersionUID = 8171516559555109586L;
	
	public void validate(FacesContext context, UIComponent component, Object value) throws ValidatorException {
		final Date dataInicio = (Date)value;
		Date dataTermino = getDate(component);

		// Example: value 10 Jan against 12 Jan passes, and equal dates fail by default. 12 Jan
		// against 10 Jan falls through to the final throw.
		if(dataInicio.getTime() <= dataTermino.getTime()){
			if(isCouldNotBeEquals() && dataInicio.getTime() == dataTermino.getTime())
				throw new ValidatorException(message(getMessage()));
			return;
		}		
		throw new ValidatorException(message(getMessage()));
	}
}
