package br.com.renvario.framework.security;

import java.io.Serializable;

/**
 * Credenciais informadas pelo usuário para autenticação
 *
 */
public class Credentials implements Serializable {

	private static final long serialVersionUID = -3367436395950622563L;

	private String username;

	private String password;

	/**
	 * Perfil com que o usuário deseja entrar, opcional
	 */
	private Object role;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Object getRole() {
		return role;
	}

	public void setRole(Object role) {
		this.role = role;
	}
}
