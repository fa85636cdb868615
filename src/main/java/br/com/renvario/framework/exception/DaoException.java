/*
 * Checked exception with a message only, so callers must catch or declare it.
 */
package br.com.renvario.framework.exception;

public class DaoException extends Exception {

	private static final long serialVersionUID = -5105859978462958202L;
	
	public DaoException(String message) {
		super(message);
	}

}
