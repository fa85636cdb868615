/*
 * Unchecked exception built from a message alone; it passes that message straight to
 * RuntimeException.
 */
package br.com.renvario.framework.exception;

public class IllegalNavigationException extends RuntimeException {

	private static final long serialVersionUID = 184137059790833908L;

	public IllegalNavigationException(String mensage) {
		super(mensage);
	}

}
