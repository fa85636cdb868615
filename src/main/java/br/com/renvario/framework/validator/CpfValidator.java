/*
 * Gives FormattedValidator the CPF's patterns and masks: both patterns capture the same four digit
 * groups, one with punctuation and one without, and each mask rejoins them in its own form.
 * validate checks the trimmed value with the inherited format and check-digit tests.
 */
package br.com.renvario.framework.validator;

import java.util.regex.Pattern;

public class CpfValidator extends FormattedValidator {

	public CpfValidator() {
		this(false);
	}

	public CpfValidator(boolean formatted) {
		super(formatted);
	}

	@Override
	public Pattern getFormatPattern() {
		// Matches "000.000.000-00".
		return Pattern.compile("(\\d{3})[.](\\d{3})[.](\\d{3})[-](\\d{2})");
	}

	@Override
	public String getFormatMask() {
		return "$1.$2.$3-$4";
	}

	@Override
	public Pattern getUnFormatPattern() {
		// Eleven digits, 3/3/3/2.
		return Pattern.compile("(\\d{3})(\\d{3})(\\d{3})(\\d{2})");
	}

	@Override
	public String getUnFormatMask() {
		return "$1$2$3$4";
	}

	/**
	 * The mask, then the two check digits; the weights never wrap for a CPF.
	 */
	@Override
	public boolean validate(Object o) {
		// Null fails here, though the Hibernate adapter lets null through before calling validate.
		if(o == null) {
			return false;
		}
		String value = o.toString().trim();
		return isValidFormat(value) && hasValidCheckDigits(value, 11);
	}
}
