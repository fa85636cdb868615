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

	private boolean isValid(String email) {
		return true;
	}
}
