/*
 * Base for validators of values that have a formatted and an unformatted pattern. The constructor
 * flag picks which pattern validation matches. format and unformat convert between the two forms
 * by regex replacement with the subclass masks. Subclasses can also test mod-11 check digits.
 */
package br.com.renvario.framework.validator;

import br.com.renvario.framework.message.Bundle;
import br.com.renvario.framework.util.Check;

import java.util.regex.Pattern;

public abstract class FormattedValidator extends Validator {

	private boolean formatted;

	public FormattedValidator(boolean formatted) {
		this.formatted = formatted;
	}

	public abstract Pattern getFormatPattern();

	public abstract Pattern getUnFormatPattern();

	public abstract String getFormatMask();

	public abstract String getUnFormatMask();

	protected final boolean isValidFormat(String value) {
		// A null value, or a null pattern from a subclass, is reported as invalid instead of
		// throwing.
		try{
			return (formatted ? getFormatPattern().matcher(value) : getUnFormatPattern().matcher(value)).matches();
		}catch(NullPointerException npe){
			return false;
		}
	}

	/**
	 * Checks the last two digits of value as mod-11 check digits of the ones before them, each
	 * weighted 2, 3, ... from the right and back to 2 after maxWeight. Non-digits are ignored.
	 */
	protected final boolean hasValidCheckDigits(String value, int maxWeight) {
		String digits = value.replaceAll("\\D", "");
		// At least two digits must remain after stripping non-digits, otherwise substring throws.
		String base = digits.substring(0, digits.length() - 2);
		int first = checkDigit(base, maxWeight);
		return digits.endsWith("" + first + checkDigit(base + first, maxWeight));
	}

	private static int checkDigit(String digits, int maxWeight) {
		int sum = 0;
		for (int i = digits.length() - 1, weight = 2; i >= 0; i--, weight = weight == maxWeight ? 2 : weight + 1) {
			sum += (digits.charAt(i) - '0') * weight;
		}
		// Remainders 0 and 1 give digit 0. Base "12345" with maxWeight 9 sums to 50, and 50 % 11 =
		// 6, so the first digit is 5. "123455" then sums to 75, remainder 9, giving 2, so the
		// value must end in "52".
		return sum % 11 < 2 ? 0 : 11 - sum % 11;
	}

	public String format(String value) throws IllegalArgumentException {
		if(Check.isNull(value)){
			throw new IllegalArgumentException(Bundle.get("value.null"));
		}
		// Rewrites each unformatted match with the format mask, e.g. "1134567890" becomes "(11)
		// 3456-7890" for telephones.
		return getUnFormatPattern().matcher(value).replaceAll(getFormatMask());
	}

	public String unformat(String value) throws IllegalArgumentException {
		if(Check.isNull(value)){
			throw new IllegalArgumentException(Bundle.get("value.null"));
		}
		return getFormatPattern().matcher(value).replaceAll(getUnFormatMask());
	}
}
