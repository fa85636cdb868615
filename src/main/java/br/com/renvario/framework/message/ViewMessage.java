/*
 * A severity paired with a text for the user. There are no setters, so both values stay as the
 * constructor set them.
 */
package br.com.renvario.framework.message;

import java.io.Serializable;

/**
 * Mensagem para apresentação ao usuário
 *
 */
public class ViewMessage implements Serializable {

	private static final long serialVersionUID = 3081263524962133186L;

	private Severity severity;

	private String message;

	public ViewMessage(Severity severity, String message) {
		this.severity = severity;
		this.message = message;
	}

	public Severity getSeverity() {
		return severity;
	}

	public String getMessage() {
		return message;
	}
}
