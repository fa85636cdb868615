/*
 * Checked exception that keeps both a message and the exception that caused it.
 */
package br.com.renvario.framework.exception;

public class MailException extends Exception {

	private static final long serialVersionUID = 5006355452986745602L;

	public MailException(String message, Exception cause) {
		super(message, cause);
	}

}
