/*
 * Validates ten-digit phone numbers and converts them between the "1134567890" and "(11)
 * 3456-7890" forms. Validation uses the unformatted pattern unless the validator is constructed
 * with true. Patterns are compiled on each call.
 */
package br.com.renvario.framework.validator;

import java.util.regex.Pattern;

public class TelefoneValidator extends FormattedValidator {

	public TelefoneValidator() {
		this(false);
	}

	public TelefoneValidator(boolean formatted) {
		super(formatted);
	}

	@Override
	public Pattern getFormatPattern() {
		return Pattern.compile("[(](\\d{2})[)] (\\d{4})[-](\\d{4})");
	}

	@Override
	public String getFormatMask() {
		return "($1) $2-$3";
	}

	@Override
	public Pattern getUnFormatPattern() {
		return Pattern.compile("(\\d{2})(\\d{4})(\\d{4})");
	}

	@Override
	public String getUnFormatMask() {
		return "$1$2$3";
	}

	@Override
	public boolean validate(Object o) {
		if(o == null) {
			return false;
		}
		// Surrounding whitespace is trimmed before matching, so " 1134567890 " passes in
		// unformatted mode.
		String telefone = o.toString().trim();
		return isValidFormat(telefone);
	}
}
