/*
 * Unchecked exception that carries only a message, so callers need not declare or catch it.
 */
package br.com.renvario.framework.exception;

public class AnnotationNotFoundException extends RuntimeException {

	private static final long serialVersionUID = -7988784022554811925L;

	public AnnotationNotFoundException(String message) {
		super(message);
	}

}
