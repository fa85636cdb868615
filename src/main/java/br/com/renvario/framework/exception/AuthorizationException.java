/*
 * Unchecked exception holding only a message; it extends RuntimeException, so no method has to
 * declare it.
 */
package br.com.renvario.framework.exception;

public class AuthorizationException extends java.lang.RuntimeException {

	private static final long serialVersionUID = -7988784022554811925L;

	public AuthorizationException(String message) {
		super(message);
	}

}
