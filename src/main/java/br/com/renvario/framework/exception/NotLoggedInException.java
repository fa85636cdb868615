/*
 * Unchecked exception with no declared constructor, so it is created without message or cause.
 */
package br.com.renvario.framework.exception;

public class NotLoggedInException extends RuntimeException {

	private static final long serialVersionUID = 3924433462932065301L;
}
