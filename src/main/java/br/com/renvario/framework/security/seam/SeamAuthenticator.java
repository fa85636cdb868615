/*
 * Authenticates users against JPA entities whose class and field names come from inherited
 * getters, building JPQL strings from those names and running them on the injected EntityManager.
 * The login Token lives in the Seam session context under the inherited TOKEN key. getUser finds
 * the account from the credentials, and the other queries load the roles, permissions and URIs
 * linked to it through the role tables.
 */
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
		// Returns null when nothing is stored, rather than throwing as the servlet session variant
		// does.
		return (Token) Contexts.getSessionContext().get(TOKEN);
	}

	@Override
	protected void setToken(final Token token) {
		Contexts.getSessionContext().set(TOKEN, token);
	}

	@Override
	public void logout() {
		Contexts.getSessionContext().remove(TOKEN);
	}

	@Override
	public boolean changePassword() {
		return changePassword(this.changePasswordInformations);
	}

	@Override
	public boolean changePassword(ChangePasswordInformations  changePasswordInformations) {
		try {
			// Each guard returns false without touching the database: a blank old password, an old
			// password whose SHA-256 hash differs from the token's stored hash, or new and
			// confirmation values that differ.
			if (Check.isBlank(changePasswordInformations.getOldPassword()))
				return false;
			if (Check.isNotEquals(getToken().getEncryptPassword(), new Encrypt().type(Encrypt.AlgorithmType.SHA256).encrypt(changePasswordInformations.getOldPassword())))
				return false;
			if (Check.isNotEquals(changePasswordInformations.getNewPassord(), changePasswordInformations.getConfirmPassword()))
				return false;

			String encryptNewPassword = new Encrypt().encrypt(changePasswordInformations.getNewPassord());

			// Updates the password column of the row whose login field equals the token's
			// username; class and field names are spliced into the query, while the values are
			// bound as parameters.
			StringBuffer userQueryString = new StringBuffer("update " + getUserClassName());
			userQueryString.append(" set " + getUserPasswordField() + " = :pass ");
			userQueryString.append(" where " + getUserNameField() + " = :login ");

			this.entityManager.createQuery(userQueryString.toString()).setParameter("login", getToken().getUsername()).setParameter("pass", encryptNewPassword).executeUpdate();

			// The in-session token gets the same hash that was written to the row.
			Token token = getToken();
			token.setEncryptPassword(encryptNewPassword);
		} catch (final Exception e) {
			return false;
		}
		return true;
	}

	@Override
	protected Object getUser() {

		StringBuffer userQueryString = new StringBuffer("from " + getUserClassName());

		userQueryString.append(" where " + getUserNameField() + " = :login ");
		userQueryString.append(" and " + getUserPasswordField() + " = :senha ");

		// The enabled filter and its parameter are added under the same condition, so the query
		// never has an unbound or unused :enable parameter.
		if (Check.isNotNull(getUserEnabledField()))
			userQueryString.append(" and " + getUserEnabledField() + " = :enable ");

		// The password is compared as its SHA-256 hash, so the column must hold hashes made with
		// the same algorithm.
		Query userQuery = this.entityManager.createQuery(userQueryString.toString()).setParameter("login", this.credentials.getUsername())
				.setParameter("senha", new Encrypt().type(Encrypt.AlgorithmType.SHA256).encrypt(this.credentials.getPassword()));

		if (Check.isNotNull(getUserEnabledField()))
			userQuery.setParameter("enable", true);

		try {
			// A wrong password, an unknown login or a disabled account all yield null.
			return userQuery.getSingleResult();
		} catch (NoResultException e) {
			return null;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	protected List getRoles(Object user) {
		StringBuffer roleQueryString = new StringBuffer("select ur." + getRoleFieldNameInUserRoleClass());
		roleQueryString.append(" from " + getUserRoleClassName() + " ur");
		roleQueryString.append(" where ur." + getUserFieldNameInUserRoleClass() + " = :user ");
		return this.entityManager.createQuery(roleQueryString.toString()).setParameter("user", user).getResultList();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected List getPermissions(final Object user) {

		List permissions = new ArrayList();
		StringBuffer permissionQueryString = new StringBuffer();
		// Returns the permission of each role-permission row whose role the user holds, tested
		// with an EXISTS subquery. With no DISTINCT, a permission granted by two of the user's
		// roles appears twice.
		permissionQueryString.append(" select rp." + getPermissionFieldNameInRolePermissionClass() + " from " + getRolePermissionClassName() + " rp ");
		permissionQueryString.append(" inner join rp." + getRoleFieldNameInRolePermissionClass() + " r ");
		permissionQueryString.append(" where exists( ");
		permissionQueryString.append(" select 1 from  " + getUserRoleClassName() + " ur ");
		permissionQueryString.append(" inner join ur." + getRoleFieldNameInUserRoleClass() + " r1 ");
		permissionQueryString.append(" where r1 = r and ur." + getUserFieldNameInUserRoleClass() + " = :user ");
		permissionQueryString.append(" )");

		permissions.addAll(this.entityManager.createQuery(permissionQueryString.toString()).setParameter("user", user).getResultList());

		return permissions;

	}

	@SuppressWarnings("unchecked")
	@Override
	protected List getRolePermissions(Object role) {

		StringBuffer permissionQueryString = new StringBuffer();
		permissionQueryString.append(" select rp." + getPermissionFieldNameInRolePermissionClass() + " from " + getRolePermissionClassName() + " rp ");
		permissionQueryString.append(" where rp." + getRoleFieldNameInRolePermissionClass() + " = :role ");
		return this.entityManager.createQuery(permissionQueryString.toString()).setParameter("role", role).getResultList();

	}

	@SuppressWarnings("unchecked")
	@Override
	protected List getUris(final Object user) {

		List uris = new ArrayList();

		StringBuffer urisQueryString = new StringBuffer();
		urisQueryString.append(" select ");
		urisQueryString.append(" up." + getUriFieldNameInUriPermissionClass());
		urisQueryString.append(" from ");
		// The three entities are joined in the WHERE clause, and a URI is returned when its
		// permission is granted to a role the user has. For example, a user in roles A and B,
		// where both grant the permission of URI /x, gets /x twice.
		urisQueryString.append(getUriPermissionClassName() + " up, " + getRolePermissionClassName() + " rp, " + getUserRoleClassName() + " ur ");
		urisQueryString.append(" where ");
		urisQueryString.append(" ur." + getRoleFieldNameInUserRoleClass() + " = rp." + getRoleFieldNameInRolePermissionClass());
		urisQueryString.append(" and ");
		urisQueryString.append(" up." + getPermissionFieldNameInUriPermissionClass() + " = rp." + getPermissionFieldNameInRolePermissionClass());
		urisQueryString.append(" and ");
		urisQueryString.append(" ur." + getUserFieldNameInUserRoleClass() + " = :user ");
		uris.addAll(this.entityManager.createQuery(urisQueryString.toString()).setParameter("user", user).getResultList());

		return uris;

	}
}
