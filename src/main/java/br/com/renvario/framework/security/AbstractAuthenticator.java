package br.com.renvario.framework.security;

import br.com.renvario.framework.dsl.date.DateDsl;
import br.com.renvario.framework.exception.AnnotationNotFoundException;
import br.com.renvario.framework.exception.AuthorizationException;
import br.com.renvario.framework.message.Bundle;
import br.com.renvario.framework.util.Check;
import br.com.renvario.framework.util.ReflectUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;

import net.vidageek.mirror.dsl.Mirror;

/**
 * Classe abstrata para autenticar um usuário
 *
 */
public abstract class AbstractAuthenticator extends AbstractSecurity {
	
	/**
	 * UID
	 */
	private static final long serialVersionUID = -896011140619317024L;

	
	/**
	 * Credenciais do usuário
	 */
	protected Credentials credentials = new Credentials();
	
	
	/**
	 * Informações para a troca de senha do usuário
	 */
	protected ChangePasswordInformations changePasswordInformations = new ChangePasswordInformations();
	
	
	public AbstractAuthenticator(ServletContext servletContext) {
		super(servletContext);
	}


	/**
	 * Retorna as credenciais do usuário
	 * @return {@link Credentials}
	 */
	public Credentials getCredentials() {
		return credentials;
	}


	/**
	 * Seta as credenciais do usuário
	 * @param {@link Credentials} credentials
	 */
	public void setCredentials(Credentials credentials) {
		this.credentials = credentials;
	}

	/**
	 * Retorna as informações para a troca de senha do usuário
	 * @return {@link ChangePasswordInformations}
	 */
	public ChangePasswordInformations getChangePasswordInformations() {
		return changePasswordInformations;
	}


	/**
	 * Seta as informações para a troca de senha do usuário
	 * @param {@link ChangePasswordInformations} changePasswordInformations
	 */
	public void setChangePasswordInformations(ChangePasswordInformations changePasswordInformations) {
		this.changePasswordInformations = changePasswordInformations;
	}

	/**
	 * Recupera o objeto que representa o token com todas as informações do usuário
	 * @return {@link Token}
	 */
	protected abstract Token getToken();
	
	/**
	 * Seta o objeto que representa o token com todas as informações do usuário
	 * @param {@link Token}
	 */
	protected abstract void setToken(Token token);
	
	/**
	 * Efetua o logout do usuário
	 */
	public abstract void logout();
	
	/**
	 * Troca a senha do usuário, os parâmetros relacionados a troca de senha deve estar contidos em changePasswordInformations
	 * @return {@link Boolean}
	 */
	public abstract boolean changePassword();
	
	
	/**
	 * Troca a senha do usuário
	 * @param {@link ChangePasswordInformations}
	 * @return {@link Boolean}
	 */
	public abstract boolean changePassword(ChangePasswordInformations changePasswordInformations);
	
	
	/**
	 * Método para criar uma instância do objeto que representa um usuário
	 * @return Object - Usuário 
	 */
	protected abstract Object getUser();
	
	
	/**
	 * Método para buscar todos os perfis de um usuário
	 * @param Object - Usuário
	 * @return List - Lista de perfis do usuário
	 */
	protected abstract List getRoles(Object user);
	
	
	/**
	 * Método para buscar todas as permissões do usuário
	 * @param Object - Usuário
	 * @return List - Lista de permissões do usuário
	 */
	protected abstract List getPermissions(Object user);
	
	
	/**
	 * Método para buscar todas as permissões de um perfil
	 * @param Object - Perfil
	 * @return List - Lista de permissões do perfil
	 */
	protected abstract List getRolePermissions(Object role);
	
	/**
	 * Método para buscar todas as permissões de uri do usuário
	 * @param Object - Usuario
	 * @return List - Lista de permissões do usuário
	 */
	protected abstract List getUris(Object user);
	
	
	/**
	 * Autentica o usuário com base nas credenciais informadas
	 * 
	 * @throws AuthorizationException - Perfil informado não pertence ao usuário
	 * @param {@link Credentials} - Credencias do usuário
	 * @return boolean - True para autenticação efetuada ou False caso contrário
	 * 
	 */
	public boolean authenticate(Credentials credentials){
		this.credentials = credentials;
		return authenticate();
	}
	
	
	/**
	 * Autentica o usuário com base nas credenciais atuais
	 * 
	 * @throws AuthorizationException - Perfil informado não pertence ao usuário
	 * @return boolean - True para autenticação efetuada ou False caso contrário
	 * 
	 */
	public boolean authenticate(){
		Object user = this.getUser();
		
		if(Check.isNotNull(user)){
			Token token = new Token(DateDsl.date().toDate());
			token.setUsername(this.credentials.getUsername());
			token.setEncryptPassword(new Encrypt().type(Encrypt.AlgorithmType.SHA256).encrypt(this.credentials.getPassword()));
			token.setUser(user);
			token.setRoles(this.getRoles(user));
			token.setPermissions(this.getPermissions(user));
			token.setUris(this.getUris(user));
			token.setFrameworkRoles(changeToFrameworkRole(token.getRoles()));
			token.setFrameworkPermissions(changeToFrameworkPermission(token.getPermissions()));
			token.setFrameworkUris(changeToFrameworkUri(token.getUris()));
			
			if(Check.isNotNull(this.getUserChangePasswordField())){
				token.setChangePassword((Boolean) new ReflectUtil().get(user, this.getUserChangePasswordField(), false));
			}
			
			//Verificando se o perfil informado existe no contexto do usuário
			if(Check.isNotNull(this.credentials.getRole())){
				if(!token.getRoles().contains(this.credentials.getRole())){
					throw new AuthorizationException(Bundle.get("authorization.resource.denied"));
				}
				changeSelectedRole(token, this.credentials.getRole());
			}

			this.setToken(token);			
			
			return Boolean.TRUE;
		}
		return Boolean.FALSE;
	}
	
	/**
	 * Selecionando o perfil de um usuário
	 * @param Object - Perfil
	 */
	public void changeSelectedRole(Object role){
		Token token = this.getToken();
		changeSelectedRole(token, role);
	}
	
	
	/**
	 * Selecionando o perfil de um usuário
	 * @param Object - Perfil
	 */
	private void changeSelectedRole(Token token, Object role){
		token.setSelectedRole(role);
		token.setPermissions(this.getRolePermissions(role));
		token.setFrameworkPermissions(changeToFrameworkPermission(token.getPermissions()));
	}
	
	
	/**
	 * Método para converter uma lista de {@link Role} de um projeto para {@link Role} do framework 
	 * @param List userRoles
	 * @return List<Role>
	 */
	protected final List<Role> changeToFrameworkRole(List userRoles) {
		List<Role> frameworkRoles = new ArrayList<Role>();
		for (Object projectRole : userRoles) {
			//Recuperando o valor da annotation através da uma instância do objeto
			Object roleName = new Mirror().on(projectRole).get().field(this.getRoleNameField());
			
			//Verificando se o nome do perfil foi encontrado pela annotation
			if(Check.isNull(roleName)){
				throw new AnnotationNotFoundException(Bundle.get("annotation.notfound", "RoleName"));
			}
			
			//Adicionando o perfil a lista de perfis do framework
			frameworkRoles.add(new Role(roleName.toString()));
		}
		return frameworkRoles;
	}
	
	
	/**
	 * Método para converter uma lista de {@link Permission} de um projeto para {@link Permission} do framework
	 * @param List projectPermissions
	 * @return List<{@link Permission}> frameworkPermissions
	 */
	@SuppressWarnings("unchecked")
	private final List<Permission> changeToFrameworkPermission(List projectPermissions){
		List<Permission> frameworkPermissions = new ArrayList<Permission>();
		String targetFieldAnnotationName = this.getTargetField();
		String actionFieldAnnotationName = this.getActionField();
		
		for (Object projectPermission : projectPermissions) {
			//Recuperando o valor das annotations através da uma instância do objeto
			Object permissionTarget = new Mirror().on(projectPermission).get().field(targetFieldAnnotationName);
			Object permissionAction = new Mirror().on(projectPermission).get().field(actionFieldAnnotationName);
			
			//Verificando se o alvo da permissão foi encontrado pela annotation
			if(Check.isNull(permissionTarget)){
				throw new AnnotationNotFoundException(Bundle.get("annotation.notfound", "PermissionTarget"));
			}
			
			//Verificando se a ação da permissão foi encontrado pela annotation
			if(Check.isNull(permissionAction)){
				throw new AnnotationNotFoundException(Bundle.get("annotation.notfound", "PermissionAction"));
			}
			
			//Adicionando a permissão a lista de permissões do framework
			frameworkPermissions.add(new Permission(permissionTarget.toString(), permissionAction.toString()));
		}
		
		return frameworkPermissions;
	}
	
	
	/**
	 * Método para converter uma lista de {@link Uri} de um projeto para {@link Uri} do framework 
	 * @param List uris
	 * @return List<{@link Uri}>
	 */
	private final List<Uri> changeToFrameworkUri(List uris) {
		List<Uri> frameworkUris = new ArrayList<Uri>();
		for (Object projectUri : uris) {
			//Recuperando o valor da annotation através da uma instância do objeto
			Object path = new Mirror().on(projectUri).get().field(this.getPathFieldNameInUriClass());
			
			//Verificando se o path da uri foi encontrado pela annotation
			if(Check.isNull(path)){
				throw new AnnotationNotFoundException(Bundle.get("annotation.notfound", "UriPath"));
			}
			
			//Adicionando a uri a lista de uris do framework
			frameworkUris.add(new Uri(path.toString()));
		}
		return frameworkUris;
	}
	

}
