package br.com.renvario.framework.security.seam;

import br.com.renvario.framework.security.AbstractAuthenticator;
import br.com.renvario.framework.security.ChangePasswordInformations;
import br.com.renvario.framework.security.Encrypt;
import br.com.renvario.framework.security.Token;
import br.com.renvario.framework.util.Check;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.contexts.Contexts;
import org.jboss.seam.contexts.ServletLifecycle;

/**
 * Seam authenticator
 * 
 *
 */
@Name("authenticator")
public class SeamAuthenticator extends AbstractAuthenticator {

	private static final long	serialVersionUID	= 4844282515532885963L;

	@In
	EntityManager	entityManager;

	public SeamAuthenticator() {
		super(ServletLifecycle.getServletContext());
	}

	@Override
	protected Token getToken() {
		return (Token) Contexts.getSessionContext().get("token");
	}

	@Override
	protected void setToken(final Token token) {
		Contexts.getSessionContext().set("token", token);
	}

	@Override
	public void logout() {
		Contexts.getSessionContext().remove("token");
	}

	@Override
	public boolean changePassword() {
		return changePassword(this.changePasswordInformations);
	}

	@Override
	public boolean changePassword(ChangePasswordInformations  changePasswordInformations) {
		try {
			if (Check.isBlank(changePasswordInformations.getOldPassword()))
				return false;
			if (Check.isNotEquals(getToken().getEncryptPassword(), new Encrypt().type(Encrypt.AlgorithmType.SHA256).encrypt(changePasswordInformations.getOldPassword())))
				return false;
			if (Check.isNotEquals(changePasswordInformations.getNewPassord(), changePasswordInformations.getConfirmPassword()))
				return false;

			String encryptNewPassword = new Encrypt().encrypt(changePasswordInformations.getNewPassord());

			StringBuffer userQueryString = new StringBuffer(new StringBuilder("update ").append(getUserClassName()).toString());
			userQueryString.append(new StringBuilder(" set ").append(getUserPasswordField()).append(" = :pass ").toString());
			userQueryString.append(new StringBuilder(" where ").append(getUserNameField()).append(" = :login ").toString());

			this.entityManager.createQuery(userQueryString.toString()).setParameter("login", getToken().getUsername()).setParameter("pass", encryptNewPassword).executeUpdate();

			Token token = getToken();
			token.setEncryptPassword(encryptNewPassword);
		} catch (final Exception e) {
			return false;
		}
		return true;
	}

	@Override
	protected Object getUser() {

		StringBuffer userQueryString = new StringBuffer(new StringBuilder("from ").append(getUserClassName()).toString());

		userQueryString.append(new StringBuilder(" where ").append(getUserNameField()).append(" = :login ").toString());
		userQueryString.append(new StringBuilder(" and ").append(getUserPasswordField()).append(" = :senha ").toString());

		if (Check.isNotNull(getUserEnabledField()))
			userQueryString.append(new StringBuilder(" and ").append(getUserEnabledField()).append(" = :enable ").toString());

		Query userQuery = this.entityManager.createQuery(userQueryString.toString()).setParameter("login", this.credentials.getUsername())
				.setParameter("senha", new Encrypt().type(Encrypt.AlgorithmType.SHA256).encrypt(this.credentials.getPassword()));

		if (Check.isNotNull(getUserEnabledField()))
			userQuery.setParameter("enable", true);

		try {
			return userQuery.getSingleResult();
		} catch (NoResultException e) {
			return null;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	protected List getRoles(Object user) {
		StringBuffer roleQueryString = new StringBuffer(new StringBuilder("select ur.").append(getRoleFieldNameInUserRoleClass()).toString());
		roleQueryString.append(new StringBuilder(" from ").append(getUserRoleClassName()).append(" ur").toString());
		roleQueryString.append(new StringBuilder(" where ur.").append(getUserFieldNameInUserRoleClass()).append(" = :user ").toString());
		return this.entityManager.createQuery(roleQueryString.toString()).setParameter("user", user).getResultList();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected List getPermissions(final Object user) {

		List permissions = new ArrayList();
		StringBuffer permissionQueryString = new StringBuffer();
		permissionQueryString.append(new StringBuilder(" select rp.").append(getPermissionFieldNameInRolePermissionClass()).append(" from ").append(getRolePermissionClassName()).append(" rp ").toString());
		permissionQueryString.append(new StringBuilder(" inner join rp.").append(getRoleFieldNameInRolePermissionClass()).append(" r ").toString());
		permissionQueryString.append(" where exists( ");
		permissionQueryString.append(new StringBuilder(" select 1 from  ").append(getUserRoleClassName()).append(" ur ").toString());
		permissionQueryString.append(new StringBuilder(" inner join ur.").append(getRoleFieldNameInUserRoleClass()).append(" r1 ").toString());
		permissionQueryString.append(new StringBuilder(" where r1 = r and ur.").append(getUserFieldNameInUserRoleClass()).append(" = :user ").toString());
		permissionQueryString.append(" )");

		permissions.addAll(this.entityManager.createQuery(permissionQueryString.toString()).setParameter("user", user).getResultList());

		return permissions;

	}

	@SuppressWarnings("unchecked")
	@Override
	protected List getRolePermissions(Object role) {

		StringBuffer permissionQueryString = new StringBuffer();
		permissionQueryString.append(new StringBuilder(" select rp.").append(getPermissionFieldNameInRolePermissionClass()).append(" from ").append(getRolePermissionClassName()).append(" rp ").toString());
		permissionQueryString.append(new StringBuilder(" where rp.").append(getRoleFieldNameInRolePermissionClass()).append(" = :role ").toString());
		return this.entityManager.createQuery(permissionQueryString.toString()).setParameter("role", role).getResultList();

	}

	@SuppressWarnings("unchecked")
	@Override
	protected List getUris(final Object user) {

		List uris = new ArrayList();

		StringBuffer urisQueryString = new StringBuffer();
		urisQueryString.append(" select ");
		urisQueryString.append(new StringBuilder(" up.").append(getUriFieldNameInUriPermissionClass()).toString());
		urisQueryString.append(" from ");
		urisQueryString.append(new StringBuilder(String.valueOf(getUriPermissionClassName())).append(" up, ").append(getRolePermissionClassName()).append(" rp, ").append(getUserRoleClassName()).append(" ur ").toString());
		urisQueryString.append(" where ");
		urisQueryString.append(new StringBuilder(" ur.").append(getRoleFieldNameInUserRoleClass()).append(" = rp.").append(getRoleFieldNameInRolePermissionClass()).toString());
		urisQueryString.append(" and ");
		urisQueryString.append(new StringBuilder(" up.").append(getPermissionFieldNameInUriPermissionClass()).append(" = rp.").append(getPermissionFieldNameInRolePermissionClass()).toString());
		urisQueryString.append(" and ");
		urisQueryString.append(new StringBuilder(" ur.").append(getUserFieldNameInUserRoleClass()).append(" = :user ").toString());
		uris.addAll(this.entityManager.createQuery(urisQueryString.toString()).setParameter("user", user).getResultList());

		return uris;

	}
}
