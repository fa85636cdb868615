/*
 * Form bean with the old password, the new one and its confirmation.
 * VRaptorAuthenticator.changePassword refuses the change when the old one is blank or wrong, or
 * when newPassord and confirmPassword differ.
 */
package br.com.renvario.framework.security;

import java.io.Serializable;

/**
 * Informações para a troca de senha do usuário
 *
 */
public class ChangePasswordInformations implements Serializable {

	private static final long serialVersionUID = 2829377140640370113L;

	private String oldPassword;

	private String newPassord;

	private String confirmPassword;

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public String getNewPassord() {
		return newPassord;
	}

	public void setNewPassord(String newPassord) {
		this.newPassord = newPassord;
	}

	public String getConfirmPassword() {
		return confirmPassword;
	}

	public void setConfirmPassword(String confirmPassword) {
		this.confirmPassword = confirmPassword;
	}
}
