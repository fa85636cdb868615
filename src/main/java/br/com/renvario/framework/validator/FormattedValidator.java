package br.com.renvario.framework.validator;

import br.com.renvario.framework.message.Bundle;
import br.com.renvario.framework.util.Check;

import java.util.regex.Pattern;

public abstract class FormattedValidator extends Validator {

	/**
	 * Chooses which pattern validation uses: the masked form when true, digits only when false.
	 */
	private boolean formatted;

	public FormattedValidator(boolean formatted) {
		this.formatted = formatted;
	}

	public abstract Pattern getFormatPattern();

	public abstract Pattern getUnFormatPattern();

	public abstract String getFormatMask();

	public abstract String getUnFormatMask();

	protected final boolean isValidFormat(String value) {
		try{
			return (formatted ? getFormatPattern().matcher(value) : getUnFormatPattern().matcher(value)).matches();
		}catch(NullPointerException npe){
			return false;
		}
	}

	public String format(String value) throws IllegalArgumentException {
		if(Check.isNull(value)){
			throw new IllegalArgumentException(Bundle.get("value.null"));
		}
		// replaceAll rewrites every match and leaves text that does not match as it is, so bad
		// input comes back unchanged and no error is raised.
		return getUnFormatPattern().matcher(value).replaceAll(getFormatMask());
	}

	public String unformat(String value) throws IllegalArgumentException {
		if(Check.isNull(value)){
			throw new IllegalArgumentException(Bundle.get("value.null"));
		}
		return getFormatPattern().matcher(value).replaceAll(getUnFormatMask());
	}
}
