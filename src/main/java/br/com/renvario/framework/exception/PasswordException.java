/*
 * Unchecked exception carrying only a message, so throwing methods need not declare it.
 */
package br.com.renvario.framework.exception;

public class PasswordException extends RuntimeException {

	private static final long serialVersionUID = 4354346671484860636L;

	public PasswordException(String message) {
		super(message);
	}

}
