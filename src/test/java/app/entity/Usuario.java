/*
 * User entity holding a login, a password and a change-password flag, each field marked for the
 * framework's security code. SecurityData stores the password already passed through Encrypt and
 * sets trocarSenha to TRUE for "ana".
 */
package app.entity;

import br.com.renvario.framework.security.annotation.UserChangePassword;
import br.com.renvario.framework.security.annotation.UserClass;
import br.com.renvario.framework.security.annotation.UserName;
import br.com.renvario.framework.security.annotation.UserPassword;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@UserClass
@Entity
public class Usuario {

	@Id
	@GeneratedValue
	Long id;

	@UserName
	String login;

	@UserPassword
	String senha;

	@UserChangePassword
	Boolean trocarSenha;

	public Usuario() {
	}

	public Usuario(String login, String senha, Boolean trocarSenha) {
		this.login = login;
		this.senha = senha;
		this.trocarSenha = trocarSenha;
	}
}
