/*
 * Authenticates users and loads their roles, permissions and URIs on the injected Hibernate
 * Session. The HQL is built at run time from the entity and field names that WebAuthenticatorBase
 * supplies. Values are bound as parameters and names are concatenated into the text. The session
 * is transient, so a deserialized instance holds null there.
 */
package br.com.renvario.framework.security.vraptor;

import br.com.caelum.vraptor.ioc.Component;
import br.com.renvario.framework.security.ChangePasswordInformations;
import br.com.renvario.framework.security.Encrypt;
import br.com.renvario.framework.security.Token;
import br.com.renvario.framework.security.WebAuthenticatorBase;
import br.com.renvario.framework.util.Check;
import br.com.renvario.framework.vraptor.Contexts;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * VRaptor authenticator: the same queries as the Seam one, through the Hibernate Session that
 * VRaptor's SessionCreator gives.
 * 
 *
 */
@Component
public class VRaptorAuthenticator extends WebAuthenticatorBase {

	private static final long serialVersionUID = 1729414553734931155L;

	private transient Session session;

	public VRaptorAuthenticator(final Contexts contexts, final Session session) {
		super(contexts);
		this.session = session;
	}

	@Override
	public boolean changePassword() {
		return changePassword(this.changePasswordInformations);
	}

	@Override
	public boolean changePassword(ChangePasswordInformations changePasswordInformations) {
		try {
			// Each check returns false rather than throwing. A blank old password fails, and so
			// does one whose SHA256 hash differs from the one in the current Token, or a
			// confirmation that differs from newPassord.
			if (Check.isBlank(changePasswordInformations.getOldPassword()))
				return false;
			if (Check.isNotEquals(getToken().getEncryptPassword(), new Encrypt().type(Encrypt.AlgorithmType.SHA256).encrypt(changePasswordInformations.getOldPassword())))
				return false;
			if (Check.isNotEquals(changePasswordInformations.getNewPassord(), changePasswordInformations.getConfirmPassword()))
				return false;

			// This one hash is both written to the user row and put into the Token, so the two
			// agree afterwards.
			String encryptNewPassword = new Encrypt().encrypt(changePasswordInformations.getNewPassord());

			// A bulk HQL update on the user class, matching the row by the login held in the
			// Token.
			this.session.createQuery("update " + getUserClassName() + " set " + getUserPasswordField()
					+ " = :pass where " + getUserNameField() + " = :login")
					.setParameter("login", getToken().getUsername()).setParameter("pass", encryptNewPassword).executeUpdate();

			// Keeps the in-memory token in step, so a later change in the same session compares
			// against the new hash.
			Token token = getToken();
			token.setEncryptPassword(encryptNewPassword);
		} catch (final Exception e) {
			// Any exception above ends as false, including a null argument or a failed update.
			return false;
		}
		return true;
	}

	@Override
	protected Object getUser() {
		// With names User, login, password and enabled, this gives "from User where login = :login
		// and password = :senha and enabled = :enable". The last clause is added only when an
		// enabled field is configured.
		StringBuilder userQueryString = new StringBuilder("from ").append(getUserClassName());
		userQueryString.append(" where ").append(getUserNameField()).append(" = :login");
		userQueryString.append(" and ").append(getUserPasswordField()).append(" = :senha");

		if (Check.isNotNull(getUserEnabledField()))
			userQueryString.append(" and ").append(getUserEnabledField()).append(" = :enable");

		// The typed password is hashed with SHA256 before matching. The enable parameter is bound
		// only under the same condition that added its clause.
		Query userQuery = this.session.createQuery(userQueryString.toString()).setParameter("login", this.credentials.getUsername())
				.setParameter("senha", new Encrypt().type(Encrypt.AlgorithmType.SHA256).encrypt(this.credentials.getPassword()));

		if (Check.isNotNull(getUserEnabledField()))
			userQuery.setParameter("enable", true);

		// Gives null when no user matches; Hibernate throws when more than one does.
		return userQuery.uniqueResult();
	}

	@Override
	protected List getRoles(Object user) {
		return this.session.createQuery("select ur." + getRoleFieldNameInUserRoleClass()
				+ " from " + getUserRoleClassName() + " ur"
				+ " where ur." + getUserFieldNameInUserRoleClass() + " = :user")
				.setParameter("user", user).list();
	}

	@Override
	protected List getPermissions(final Object user) {
		StringBuilder permissionQueryString = new StringBuilder();
		// Permissions of every role the user holds, through an exists subquery over the user-role
		// class. There is no distinct, so a permission reached through two roles comes back twice.
		permissionQueryString.append(" select rp.").append(getPermissionFieldNameInRolePermissionClass()).append(" from ").append(getRolePermissionClassName()).append(" rp ");
		permissionQueryString.append(" inner join rp.").append(getRoleFieldNameInRolePermissionClass()).append(" r ");
		permissionQueryString.append(" where exists( select 1 from ").append(getUserRoleClassName()).append(" ur ");
		permissionQueryString.append(" inner join ur.").append(getRoleFieldNameInUserRoleClass()).append(" r1 ");
		permissionQueryString.append(" where r1 = r and ur.").append(getUserFieldNameInUserRoleClass()).append(" = :user )");
		return this.session.createQuery(permissionQueryString.toString()).setParameter("user", user).list();
	}

	@Override
	protected List getRolePermissions(Object role) {
		return this.session.createQuery(" select rp." + getPermissionFieldNameInRolePermissionClass()
				+ " from " + getRolePermissionClassName() + " rp "
				+ " where rp." + getRoleFieldNameInRolePermissionClass() + " = :role")
				.setParameter("role", role).list();
	}

	@Override
	protected List getUris(final Object user) {
		// A URI is returned when its permission belongs, through role-permission, to a role the
		// user holds in user-role.
		StringBuilder urisQueryString = new StringBuilder(" select up.").append(getUriFieldNameInUriPermissionClass());
		urisQueryString.append(" from ").append(getUriPermissionClassName()).append(" up, ").append(getRolePermissionClassName()).append(" rp, ").append(getUserRoleClassName()).append(" ur ");
		urisQueryString.append(" where ur.").append(getRoleFieldNameInUserRoleClass()).append(" = rp.").append(getRoleFieldNameInRolePermissionClass());
		urisQueryString.append(" and up.").append(getPermissionFieldNameInUriPermissionClass()).append(" = rp.").append(getPermissionFieldNameInRolePermissionClass());
		urisQueryString.append(" and ur.").append(getUserFieldNameInUserRoleClass()).append(" = :user");
		return this.session.createQuery(urisQueryString.toString()).setParameter("user", user).list();
	}
}
