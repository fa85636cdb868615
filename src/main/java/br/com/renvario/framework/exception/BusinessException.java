package br.com.renvario.framework.exception;

/**
 * Checked. A DaoException that reaches the business layer is wrapped keeping its message.
 */
public class BusinessException extends Exception {

	private static final long serialVersionUID = 6253186357712931416L;

	public BusinessException(String message) {
		super(message);
	}

	public BusinessException(DaoException e) {
		super(e.getMessage(), e);
	}
}
