/*
 * Checked exception that is built either from a message or by wrapping another throwable as its
 * cause.
 */
package br.com.renvario.framework.exception;

public class XmlValidationException extends Exception {

	private static final long serialVersionUID = -3494770999960552511L;

	public XmlValidationException(String message) {
		super(message);
	}

	public XmlValidationException(Throwable throwable) {
		super(throwable);
	}
}
