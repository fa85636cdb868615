package br.com.renvario.framework.security;

import br.com.renvario.framework.security.annotation.PermissionAction;
import br.com.renvario.framework.security.annotation.PermissionClass;
import br.com.renvario.framework.security.annotation.PermissionTarget;
import br.com.renvario.framework.security.annotation.RoleClass;
import br.com.renvario.framework.security.annotation.RoleName;
import br.com.renvario.framework.security.annotation.RolePermissionClass;
import br.com.renvario.framework.security.annotation.UriClass;
import br.com.renvario.framework.security.annotation.UriPath;
import br.com.renvario.framework.security.annotation.UriPermissionClass;
import br.com.renvario.framework.security.annotation.UserChangePassword;
import br.com.renvario.framework.security.annotation.UserClass;
import br.com.renvario.framework.security.annotation.UserEnabled;
import br.com.renvario.framework.security.annotation.UserName;
import br.com.renvario.framework.security.annotation.UserPassword;
import br.com.renvario.framework.security.annotation.UserPermissionClass;
import br.com.renvario.framework.security.annotation.UserRoleClass;
import br.com.renvario.framework.util.AnnotationUtil;

import java.io.Serializable;

import javax.servlet.ServletContext;

/**
 * Classe abstrata para identificar quais classes do projeto será usada pelo framework para autenticar e autorizar um usuário
 *
 */
public abstract class AbstractSecurity implements Serializable {
	
	/**
	 * UID
	 */
	private static final long serialVersionUID = 5861997931962140783L;
	
	
	/**
	 * Variavel de sessão para o Token
	 */
	public static final String TOKEN = "token";
	
	
	/**
	 * Bean que controla o acesso as annotations que o framework precisa para autenticar um usuário
	 */
	private AnnotationUtil annotationUtil;
	
	
	public AbstractSecurity(ServletContext servletContext){
		annotationUtil = new AnnotationUtil(servletContext);
	}


	/**
	 * Método para recuperar a classe que representa o usuário
	 * @return Class - Classe que representa o usuário
	 * 
	 */
	@SuppressWarnings("rawtypes")
	protected final Class getUserClass(){
		return annotationUtil.getClass(UserClass.class);
	}
	

	/**
	 * Método para recuperar o nome da classe que representa o usuário
	 * @return String - Nome da classe
	 * 
	 */
	protected final String getUserClassName(){
		return getUserClass().getName();
	}
	
	
	/**
	 * Método para recuperar o nome do campo que representa o nome de usuário
	 * @return String
	 * 
	 */
	protected final String getUserNameField(){
		return annotationUtil.getFieldName(getUserClass(), UserName.class);
	}
	
	
	/**
	 * Método para recuperar o nome do campo que representa a senha do usuário
	 * @return String
	 * 
	 */
	protected final String getUserPasswordField(){
		return annotationUtil.getFieldName(getUserClass(), UserPassword.class);
	}
	
	/**
	 * Método para recuperar o nome do campo que representa o usuário habilitado
	 * @return String
	 */
	protected final String getUserEnabledField(){
		return annotationUtil.getFieldName(getUserClass(), UserEnabled.class);
	}
	
	/**
	 * Método para recuperar o nome do campo que indica se o usuário deve trocar a senha
	 * @return String
	 */
	protected final String getUserChangePasswordField(){
		return annotationUtil.getFieldName(getUserClass(), UserChangePassword.class, true);
	}
	
	
	/**
	 * Método para recuperar a classe que representa um perfil
	 * @return Class - Classe que representa um perfil
	 * 
	 */
	@SuppressWarnings("rawtypes")
	protected final Class getRoleClass(){
		return annotationUtil.getClass(RoleClass.class);
	}
	
	
	/**
	 * Método para recuperar o nome do campo que representa o nome de um perfil
	 * @return String
	 * 
	 */
	protected final String getRoleNameField(){
		return annotationUtil.getFieldName(this.getRoleClass(), RoleName.class);
	}
	
	
	/**
	 * Método para recuperar a classe que representa uma permissão
	 * @return Class - Classe que representa uma permissão
	 * 
	 */
	@SuppressWarnings("rawtypes")
	protected final Class getPermissionClass(){
		return annotationUtil.getClass(PermissionClass.class);
	}
	
	
	/**
	 * Método para recuperar o nome da classe que representa uma permissão
	 * @return String - Nome da classe que representa uma permissão
	 * 
	 */
	protected final String getPermissionClassName(){
		return getPermissionClass().getName();
	}
	
	
	/**
	 * Método para recuperar o nome do campo que representa o alvo de uma permissão
	 * @return String 
	 * 
	 */
	protected final String getTargetField(){
		return annotationUtil.getFieldName(this.getPermissionClass(), PermissionTarget.class);
	}
	
	
	/**
	 * Método para recuperar o nome do campo que representa a ação de uma permissão
	 * @return String 
	 * 
	 */
	protected final String getActionField(){
		return annotationUtil.getFieldName(this.getPermissionClass(), PermissionAction.class);
	}
	
	
	/**
	 * Método para recuperar a classe que representa a associação entre um perfil e um usuário
	 * @return Class - Classe que representa a associação entre perfil e usuário
	 * 
	 */
	@SuppressWarnings("rawtypes")
	protected final Class getUserRoleClass(){
		return annotationUtil.getClass(UserRoleClass.class);
	}
	
	
	/**
	 * Método para recuperar o nome da classe que representa a associação entre perfil e usuário
	 * @return String
	 * 
	 */
	protected final String getUserRoleClassName(){
		return getUserRoleClass().getName();
	}
	
	
	/**
	 * Método para recuperar o nome do campo que representa o usuário na classe que representa a associação entre perfil e usuário
	 * @return String 
	 * 
	 */
	protected final String getUserFieldNameInUserRoleClass(){
		return "usuario";
	}
	
	
	/**
	 * Método para recuperar o nome do campo que representa o perfil na classe que representa a associação entre perfil e usuário
	 * @return String 
	 * 
	 */
	protected final String getRoleFieldNameInUserRoleClass(){
		return "perfil";
	}
	
	
	/**
	 * Método para recuperar a classe que representa a associação entre uma permissão e um usuário
	 * @return Class - Classe que representa a associação entre permissão e usuário
	 * 
	 */
	@SuppressWarnings("rawtypes")
	protected final Class getUserPermissionClass(){
		return annotationUtil.getClass(UserPermissionClass.class);
	}
	
	
	/**
	 * Método para recuperar o nome da classe que representa a associação entre permissão e usuário
	 * @return String
	 * 
	 */
	protected final String getUserPermissionClassName(){
		return getUserPermissionClass().getName();
	}
	
	
	/**
	 * Método para recuperar o nome do campo que representa o usuário na classe que representa a associação entre permissões e usuário
	 * @return String 
	 * 
	 */
	protected final String getUserFieldNameInUserPermissionClass(){
		return "usuario";
	}
	
	
	/**
	 * Método para recuperar o nome do campo que representa a permissão na classe que representa a associação entre permissões e usuário
	 * @return String 
	 * 
	 */
	protected final String getPermissionFieldNameInUserPermissionClass(){
		return "permissao";
	}
	
	
	/**
	 * Método para recuperar a classe que representa a associação entre uma permissão e um perfil
	 * @return Class - Classe que representa a associação entre permissão e perfil
	 * 
	 */
	@SuppressWarnings("rawtypes")
	protected final Class getRolePermissionClass(){
		return annotationUtil.getClass(RolePermissionClass.class);
	}
	
	
	/**
	 * Método para recuperar o nome da classe que representa a associação entre permissão e perfil
	 * @return String
	 * 
	 */
	protected final String getRolePermissionClassName(){
		return getRolePermissionClass().getName();
	}
	
	
	/**
	 * Método para recuperar o nome do campo que representa o perfil na classe que representa a associação entre permissões e perfil
	 * @return String 
	 * 
	 */
	protected final String getRoleFieldNameInRolePermissionClass(){
		return "perfil";
	}
	
	
	/**
	 * Método para recuperar o nome do campo que representa a permissão na classe que representa a associação entre permissões e perfil
	 * @return String 
	 * 
	 */
	protected final String getPermissionFieldNameInRolePermissionClass(){
		return "permissao";
	}
	
	
	/**
	 * Método para recuperar a classe que representa uma uri
	 * @return Class - Classe que representa uma uri
	 */
	@SuppressWarnings("rawtypes")
	protected final Class getUriClass(){
		return annotationUtil.getClass(UriClass.class);
	}
	
	
	/**
	 * Método para recuperar o nome da classe que representa uma uri
	 * @return String - Nome da classe que representa uma uri
	 */
	protected final String getUriClassName(){
		return getUriClass().getName();
	}
	
	
	/**
	 * Método para recuperar o nome do campo que representa o path de uma uri
	 * @return String
	 */
	protected final String getPathFieldNameInUriClass(){
		return annotationUtil.getFieldName(this.getUriClass(), UriPath.class); 
	}
	
	
	/**
	 * Método para recuperar a classe que representa a associação entre uma uri e uma permissão
	 * @return Class - Classe que representa a associação entre uri e permissão
	 * 
	 */
	@SuppressWarnings("rawtypes")
	protected final Class getUriPermissionClass(){
		return annotationUtil.getClass(UriPermissionClass.class);
	}
	
	
	/**
	 * Método para recuperar o nome da classe que representa a associação entre uri e permissão
	 * @return String
	 * 
	 */
	protected final String getUriPermissionClassName(){
		return getUriPermissionClass().getName();
	}
	
	
	/**
	 * Método para recuperar o nome do campo que representa a uri na classe que representa a associação entre uris e permissões
	 * @return String 
	 * 
	 */
	protected final String getUriFieldNameInUriPermissionClass(){
		return "uri";
	}
	
	
	/**
	 * Método para recuperar o nome do campo que representa a permissão na classe que representa a associação entre uris e permissões
	 * @return String 
	 * 
	 */
	protected final String getPermissionFieldNameInUriPermissionClass(){
		return "permissao";
	}

}
