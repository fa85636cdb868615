package br.com.renvario.framework.validator;

public class EmailValidator extends Validator {

	@Override
	public boolean validate(Object o) {

		// A null value is never a valid email, and surrounding spaces are trimmed before checking.
		if(o == null) {
			return false;
		}

		String email = o.toString().trim();

		return isValid(email);
	}

	/**
	 * One @, a name before it, and a domain with a dot after it.
	 */
	private boolean isValid(String email) {
		return email.matches("[^@\\s]+@[^@\\s.]+(\\.[^@\\s.]+)+");
	}
}
