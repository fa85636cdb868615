package br.com.renvario.framework.security;

import br.com.renvario.framework.exception.AnnotationNotFoundException;
import br.com.renvario.framework.exception.AuthorizationException;
import br.com.renvario.framework.exception.NotLoggedInException;
import br.com.renvario.framework.message.Bundle;
import br.com.renvario.framework.util.Check;

import java.util.List;

import javax.servlet.ServletContext;

import net.vidageek.mirror.dsl.Mirror;

/**
 * Classe abstrata para autorizar um usuário logado
 *
 */
public abstract class AbstractAuthorization extends AbstractSecurity {

	/**
	 * UID
	 */
	private static final long serialVersionUID = -1273167457255306601L;


	public AbstractAuthorization(ServletContext servletContext) {
		super(servletContext);
	}
	
	
	/**
	 * Métodos get para recuperar o objeto que representa um token de um usuário logado
	 */
	protected abstract Token getToken();
	
	
	/**
	 * Método para verificar se um usuário está logado
	 * @return {@link Boolean}
	 */
	public boolean isUserLogged(){
		try{
			return Check.isNotNull(this.getToken());
		}catch(NotLoggedInException exception){
			return false;
		}
	}
	
	
	/**
	 * Método para verificar se existe um usuario logado no sistema
	 */
	public void checkUserLogged(){
		if(!this.isUserLogged()){
			throw new NotLoggedInException();
		}
	}
	
	
	/**
	 * Método para recuperar a intância do usuário logado
	 * @return Object - Usuário
	 * 
	 */
	public Object getUser(){
		return this.getToken().getUser();
	}
	
	
	/**
	 * Método para recuperar o perfil do usuário que está logado no contexto selecionado
	 * @return Object - Recupera o perfil associado ao usuário no contexto antualmente selecionado
	 * 
	 */
	public Object getSelectedRole(){
		return this.getToken().getSelectedRole();
	}
	
	
	/**
	 * Método para recuperar os perfis associados a um usuário logado
	 * @return List - Lista de perfis associados ao usuário autenticado
	 * 
	 */
	public List getUserRoles(){
		return this.getToken().getRoles();
	}
	
	
	/**
	 * Método para recuperar as pertmissões associadas ao perfil atual
	 * @return List - Lista de permissões associadas ao perfil selecionado
	 * 
	 */
	public List getPermissions(){
		return this.getToken().getPermissions();
	}
	
	
	/**
	 * Método que verificar se um usuário está logado e possui perfil
	 * @return Boolean - True para o usuário associado ao perfil ou False caso contrário
	 * 
	 */
	public boolean hasRole(String roleName){
		if(!this.isUserLogged()){
			return false;
		}
		return this.getToken().getFrameworkRoles().contains(new Role(roleName));
	}
	
	
	/**
	 * Método que verificar se um usuário está logado e possui perfil
	 * @return Boolean - True para o usuário associado ao perfil ou False caso contrário
	 * 
	 */
	public boolean hasRole(String[] roles){
		for (int i = 0; i < roles.length; i++) {
			String role = roles[i];
			if(hasRole(role)){
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * Método que verificar se o perfil do usuário está selecionado
	 * @return Boolean - True para o usuário associado ao perfil ou False caso contrário
	 * 
	 */
	public boolean isSelectedRole(Object role){
		//Recuperando o valor da annotation através da uma instância do objeto
		Object roleName = new Mirror().on(role).get().field(this.getRoleNameField());
			
		//Verificando se o nome do perfil foi encontrado pela annotation
		if(Check.isNull(roleName)){
			throw new AnnotationNotFoundException(Bundle.get("annotation.notfound", "RoleName"));
		}
		
		return this.isSelectedRole(roleName.toString());
	}
	
	
	/**
	 * Método que verificar se o perfil do usuário está selecionado
	 * @return Boolean - True para o usuário associado ao perfil ou False caso contrário
	 * 
	 */
	public boolean isSelectedRole(String roleName){
		//Recuperando o valor da annotation através da uma instância do objeto
		Object projectRoleName = new Mirror().on(this.getToken().getSelectedRole()).get().field(this.getRoleNameField());
		
		//Verificando se o nome do perfil foi encontrado pela annotation
		if(Check.isNull(projectRoleName)){
			throw new AnnotationNotFoundException(Bundle.get("annotation.notfound", "RoleName"));
		}
		
		return Check.isEquals(roleName, projectRoleName.toString());
	}
	
	
	/**
	 * Método que verificar se um usuário está logado e possui perfil, senão exibi uma exception
	 * @throws NotLoggedInException - Usuário não logado no sistema
	 * @throws AuthorizationException - Permissão negada para o usuário
	 * 
	 */
	public void checkRole(String role){
		this.checkUserLogged();
		if(!this.hasRole(role)){
			throw new AuthorizationException(Bundle.get("authorization.resource.denied"));
		}
	}
	
	
	/**
	 * Método que verificar se um usuário está logado e possui uma permissão associado com o perfil
	 * @param target - Alvo da Permissão
	 * @param action - Ação da Permissão
	 * @return {@link Boolean} - True para o usuário associado a permissão ou False caso contrário
	 * 
	 */
	public boolean hasPermission(String target, String action){
		if(!this.isUserLogged()){
			return false;
		}
		return this.getToken().getFrameworkPermissions().contains(new Permission(target, action));
	}
	
	
	/**
	 * Método que verificar se um usuário está logado e possui uma permissão associado com o perfil, senão exibi uma exception
	 * @param target - Alvo da Permissão
	 * @param action - Ação da Permissão
	 * @throws NotLoggedInException - Usuário não logado no sistema
	 * @throws AuthorizationException - Permissão negada para o usuário
	 * 
	 */
	public void checkPermission(String target, String action){
		this.checkUserLogged();
		if(!hasPermission(target, action)){
			throw new AuthorizationException(Bundle.get("authorization.resource.denied"));
		}
	}
	
	/**
	 * Verifica se o usuário logado possui permissão ao path informado
	 * @param String path
	 * @return {@link Boolean} true para se possui permissão ou false cas contrário
	 */
	public boolean hasUriPermission(String path){
		if(!this.isUserLogged()){
			return false;
		}
		return this.getToken().getFrameworkUris().contains(new Uri(path));
	}
	
	/**
	 * Verifica se o usuário logado possui permissão ao path informado, senão exibi uma exception
	 * @param String path
	 * @throws NotLoggedInException - Usuário não logado no sistema
	 * @throws AuthorizationException - Permissão negada para o usuário
	 */
	public void checkUriPermission(String path){
		this.checkUserLogged();
		if(!this.hasUriPermission(path)){
			throw new AuthorizationException(Bundle.get("authorization.resource.denied"));
		}
	}

	
	/**
	 * Retorna se o usuário logado possui mais de um perfil
	 * @return boolean: true se possuir mais que um e false caso cotnrário
	 */
	public boolean hasMoreOneRoles(){
		return Check.gt(getUserRoles(), 1);
	}

	/**
	 * Informa se o usuário está marcado para trocar a senha
	 * @return true caso o usuário seje obrigado a trocar a senha
	 */
	public boolean isChangePassword(){
		return getToken().getChangePassword();
	}
	
}
