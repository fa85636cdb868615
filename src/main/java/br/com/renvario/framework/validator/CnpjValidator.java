/*
 * Gives FormattedValidator the CNPJ's patterns and masks: both patterns capture the same five
 * digit groups, one with punctuation and one without, and each mask rejoins them in its own form.
 * validate checks the trimmed value with the inherited format and check-digit tests.
 */
package br.com.renvario.framework.validator;

import java.util.regex.Pattern;

public class CnpjValidator extends FormattedValidator {

	public CnpjValidator() {
		this(false);
	}

	public CnpjValidator(boolean formatted) {
		super(formatted);
	}

	@Override
	public Pattern getFormatPattern() {
		// Matches "00.000.000/0000-00".
		return Pattern.compile("(\\d{2})[.](\\d{3})[.](\\d{3})[/](\\d{4})[-](\\d{2})");
	}

	@Override
	public String getFormatMask() {
		return "$1.$2.$3/$4-$5";
	}

	@Override
	public Pattern getUnFormatPattern() {
		// Fourteen digits, 2/3/3/4/2.
		return Pattern.compile("(\\d{2})(\\d{3})(\\d{3})(\\d{4})(\\d{2})");
	}

	@Override
	public String getUnFormatMask() {
		return "$1$2$3$4$5";
	}

	/**
	 * The mask, then the two check digits; a CNPJ weighs its digits 2 to 9.
	 */
	@Override
	public boolean validate(Object o) {
		// Null fails here, though the Hibernate adapter lets null through before calling validate.
		if(o == null) {
			return false;
		}
		String value = o.toString().trim();
		return isValidFormat(value) && hasValidCheckDigits(value, 9);
	}
}
