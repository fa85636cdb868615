package br.com.renvario.framework.security;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Objeto que representa um token utilizado para armazenar as informações de contexto de um usuário logado a aplicação
 *
 */
public class Token implements Serializable {
	
	
	/**
	 * UID
	 */
	private static final long serialVersionUID = -1560708721408054700L;

	
	/**
	 * Usuário logado 
	 */
	private Object user;
	
	
	/**
	 * Perfil caso tenha sido selecionado ou autenticado
	 */
	private Object selectedRole;
	
	
	/**
	 * Lista de perfis associados ao usuario
	 */
	private List<Object> roles;
	
	
	/**
	 * Lista de permissões associadas ao perfil selecionado
	 */
	private List<Object> permissions;
	
	
	/**
	 * Lista de uris associadas ao usuario
	 */
	private List<Object> uris;
	
	
	/**
	 * Lista de perfis associados ao usuario pertencentes ao framework
	 */
	private List<Role> frameworkRoles;
	
	
	/**
	 * Lista de permissões associadas ao perfil selecionado do framework
	 */
	private List<Permission> frameworkPermissions;
	
	
	/**
	 * Lista de uri associadas ao usuario
	 */
	private List<Uri> frameworkUris;
	
	
	/**
	 * Username associado ao usuario
	 */
	private String username;
	
	
	/**
	 * Password criptografa associado ao usuario
	 */
	private String encryptPassword;
	
	
	/**
	 * Flag para identificar se o usuário está obrigado a trocar a senha
	 */
	private Boolean changePassword;
	
	
	/**
	 * Data que o usuário foi logado no contexto
	 */
	private Date loginCreated;
	
	
	
	/**
	 * Constructor
	 * @param Date date
	 */
	public Token(Date date){
		this.loginCreated = date;
	}

	
	/**
	 * Método para recuperar o usuário
	 * @return Object - Usuário
	 */
	public Object getUser() {
		return user;
	}

	
	/**
	 * Seta o usuario
	 * @param {@link Object}
	 */
	public void setUser(Object user) {
		this.user = user;
	}


	/**
	 * Método para recuperar o perfil selecionado ou autenticado
	 * @return Object - Perfil selecionado ou autenticado
	 */
	public Object getSelectedRole() {
		return selectedRole;
	}


	/**
	 * Método para definir o perfil selecionado
	 * @param {@link Object} -  Perfil selecionado
	 */
	public void setSelectedRole(Object selectedRole) {
		this.selectedRole = selectedRole;
	}


	/**
	 * Método para recuperar a lista de perfis do usuário
	 * @return List<Object> - Lista de perfis
	 */
	public List<Object> getRoles() {
		return roles;
	}

	
	/**
	 * Método para definir a lista de perfis do usuário
	 * @param List<{@link Object}> - Lista de perfis
	 */
	public void setRoles(List<Object> roles) {
		this.roles = roles;
	}


	/**
	 * Método para recuperar a lista de permissões do perfil selecionado
	 * @return {@link List}<{@link Object}> - Lista de permissões 
	 */
	public List<Object> getPermissions() {
		return permissions;
	}


	/**
	 * Método para definir a lista de permissões do perfil selecionado
	 * @param List<{@link Object}> - Lista de permissões 
	 */
	public void setPermissions(List<Object> permissions) {
		this.permissions = permissions;
	}


	/**
	 * Método para recuperar a lista de uris do perfil selecionado
	 * @return {@link List}<{@link Object}> - Lista de uris 
	 */
	public List<Object> getUris() {
		return uris;
	}


	/**
	 * Método para definir a lista de uris do perfil selecionado
	 * @param List<{@link Object}> - Lista de uris 
	 */
	public void setUris(List<Object> uris) {
		this.uris = uris;
	}

	
	/**
	 * Método para recuperar a lista de perfis do usuário pertencentes ao framework
	 * @return {@link List}<{@link Role}> - Lista de perfis
	 */
	public List<Role> getFrameworkRoles() {
		return frameworkRoles;
	}

	
	/**
	 * Método para definir a lista de perfis do usuário pertencentes ao framework
	 * @param List<{@link Role}> - Lista de perfis
	 */
	public void setFrameworkRoles(List<Role> frameworkRoles) {
		this.frameworkRoles = frameworkRoles;
	}


	/**
	 * Método para recuperar a lista de permissões do perfil selecionado do framework
	 * @return {@link List}<{@link Permission}> - Lista de permissões do framework
	 */
	public List<Permission> getFrameworkPermissions() {
		return frameworkPermissions;
	}


	/**
	 * Método para definir a lista de permissões do perfil selecionado do framework
	 * @param List<{@link Permission}> - Lista de permissões do framework
	 */
	public void setFrameworkPermissions(List<Permission> frameworkPermissions) {
		this.frameworkPermissions = frameworkPermissions;
	}


	/**
	 * Método para recuperar a lista de uris do perfil selecionado do framework
	 * @return {@link List}<{@link Uri}> - Lista de uris do framework
	 */
	public List<Uri> getFrameworkUris() {
		return frameworkUris;
	}


	/**
	 * Método para definir a lista de uris do perfil selecionado do framework
	 * @param List<{@link Uri}> - Lista de uris do framework
	 */
	public void setFrameworkUris(List<Uri> frameworkUris) {
		this.frameworkUris = frameworkUris;
	}


	/**
	 * Método para recuperar o username associado ao usuario
	 * @return {@link String} - Username associado ao usuario
	 */
	public String getUsername() {
		return username;
	}


	/**
	 * Método para definir o username associado ao usuario
	 * @param {@link String} - Username associado ao usuario
	 */
	public void setUsername(String username) {
		this.username = username;
	}


	/**
	 * Método para recuperar a senha criptografada associada ao usuario
	 * @return {@link String} - Senha criptografada
	 */
	public String getEncryptPassword() {
		return encryptPassword;
	}


	/**
	 * Método para definir a senha criptografada associada ao usuario
	 * @param {@link String} - Senha criptografada associada ao usuario
	 */
	public void setEncryptPassword(String encryptPassword) {
		this.encryptPassword = encryptPassword;
	}

	/**
	 * Método que retornar quando o usuário efetuou o logon
	 * @return {@link Date} - Data do logon
	 */
	public Date getLoginCreated() {
		return loginCreated;
	}
	
	
	public Boolean getChangePassword() {
		return changePassword;
	}

	public void setChangePassword(Boolean changePassword) {
		this.changePassword = changePassword;
	}	

}
