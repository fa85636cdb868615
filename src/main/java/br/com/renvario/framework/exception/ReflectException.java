/*
 * Checked exception holding only a message; callers must catch or declare it.
 */
package br.com.renvario.framework.exception;

public class ReflectException extends Exception {

	private static final long serialVersionUID = 184137059790833908L;

	public ReflectException(String mensage) {
		super(mensage);
	}

}
