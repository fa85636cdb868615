/*
 * Checked exception created from a message only, so throwing methods must declare it.
 */
package br.com.renvario.framework.exception;

public class SchemaValidatorException extends Exception {

	private static final long serialVersionUID = -3006407408734284081L;

	public SchemaValidatorException(String message) {
		super(message);
	}

}
