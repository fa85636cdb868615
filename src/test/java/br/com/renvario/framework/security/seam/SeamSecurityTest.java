/*
 * Exercises SeamAuthenticator and SeamAuthorization against a JPA database seeded once per class
 * from SecurityData, with a MockHttpSession holding the login state. Before each test a
 * SeamContainer opens on that session and the authorization is reset, and after each test the
 * container ends. The login helper fills Credentials and calls authenticate, which on success
 * stores a Token under the session attribute "token". The database and EntityManager stay shared
 * across tests, so the password test restores the seeded password in a finally block to keep later
 * logins working.
 */
package br.com.renvario.framework.security.seam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.Jpa;
import app.entity.SecurityData;
import app.seam.SeamContainer;
import br.com.renvario.framework.exception.AuthorizationException;
import br.com.renvario.framework.exception.NotLoggedInException;
import br.com.renvario.framework.security.ChangePasswordInformations;
import br.com.renvario.framework.security.Credentials;
import br.com.renvario.framework.security.Permission;
import br.com.renvario.framework.security.Role;
import br.com.renvario.framework.security.Token;
import br.com.renvario.framework.security.Uri;

import java.util.Arrays;
import java.util.HashSet;

import javax.persistence.EntityManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class SeamSecurityTest {

	@ClassRule
	public static Jpa jpa = new Jpa();

	/**
	 * Static, so the class-level open and close and every test share it, and each new
	 * authenticator gets this same instance.
	 */
	private static EntityManager em;

	/**
	 * JUnit makes a new test instance per test method, so each test starts with an empty session
	 * and no token from another test.
	 */
	private final MockHttpSession session = new MockHttpSession();

	private SeamAuthenticator authenticator;

	private static final Permission INSERT = new Permission("pessoa", "insert");

	private static final Permission VIEW = new Permission("pessoa", "view");

	@BeforeClass
	public static void open() {
		// The transaction comes back already open from jpa.begin(), as commit follows without a
		// begin.
		em = jpa.begin();
		for (Object entity : SecurityData.entities()) {
			em.persist(entity);
		}
		em.getTransaction().commit();
	}

	@AfterClass
	public static void close() {
		em.close();
	}

	@Before
	public void begin() {
		SeamContainer.begin(session);
		SeamContainer.resetAuthorization();
		authenticator = new SeamAuthenticator();
		// The EntityManager is set straight on the field, so the authenticator's queries and
		// writes go through the shared one.
		authenticator.entityManager = em;
	}

	@After
	public void end() {
		SeamContainer.end();
	}

	private boolean login(String password, String role) {
		Credentials credentials = new Credentials();
		credentials.setUsername(SecurityData.USER);
		credentials.setPassword(password);
		// A null role leaves no role selected; otherwise the Perfil entity of that name is loaded
		// and passed as the selected role.
		credentials.setRole(role == null ? null : role(role));
		return authenticator.authenticate(credentials);
	}

	private static Object role(String name) {
		// JPA's getSingleResult throws when no Perfil, or more than one, has this name.
		return em.createQuery("from Perfil where nome = :nome").setParameter("nome", name).getSingleResult();
	}

	private Token token() {
		return (Token) session.getAttribute("token");
	}

	private boolean change(String old, String password, String confirm) {
		ChangePasswordInformations informations = new ChangePasswordInformations();
		informations.setOldPassword(old);
		informations.setNewPassord(password);
		informations.setConfirmPassword(confirm);
		// changePassword writes through the shared EntityManager, so it runs in its own committed
		// transaction for a later login to see the new password.
		em.getTransaction().begin();
		boolean changed = authenticator.changePassword(informations);
		em.getTransaction().commit();
		return changed;
	}

	@Test
	public void rightPasswordLogsInWithRolesPermissionsAndUris() {
		assertTrue(login(SecurityData.PASSWORD, null));
		Token token = token();
		// With no role selected the token holds both roles, the permissions of both (INSERT and
		// VIEW) and the one URI.
		assertEquals(new HashSet<Role>(Arrays.asList(new Role("admin"), new Role("user"))),
				new HashSet<Role>(token.getFrameworkRoles()));
		assertEquals(new HashSet<Permission>(Arrays.asList(INSERT, VIEW)), new HashSet<Permission>(token.getFrameworkPermissions()));
		assertEquals(Arrays.asList(new Uri("/pessoa/list")), token.getFrameworkUris());
	}

	@Test
	public void wrongPasswordOrAnotherRoleIsRefused() {
		assertFalse(login("wrong", null));
		assertNull(token());
		try {
			// A role the user doesn't have throws AuthorizationException rather than returning
			// false, and no token is stored.
			login(SecurityData.PASSWORD, "guest");
			fail();
		} catch (AuthorizationException e) {
			assertEquals("Acesso negado ao recurso.", e.getMessage());
		}
		assertNull(token());
	}

	@Test
	public void changeSelectedRoleAndLogout() {
		login(SecurityData.PASSWORD, "admin");
		// With admin selected only INSERT is granted, with user only VIEW; changing the selected
		// role rebuilds the token's permissions.
		assertEquals(Arrays.asList(INSERT), token().getFrameworkPermissions());
		authenticator.changeSelectedRole(role("user"));
		assertEquals(Arrays.asList(VIEW), token().getFrameworkPermissions());
		authenticator.logout();
		assertNull(token());
	}

	@Test
	public void changePassword() {
		login(SecurityData.PASSWORD, null);
		// A wrong old password or a confirmation that differs makes changePassword return false.
		assertFalse(change("wrong", "nova", "nova"));
		assertFalse(change(SecurityData.PASSWORD, "nova", "outra"));
		try {
			assertTrue(change(SecurityData.PASSWORD, "nova", "nova"));
			authenticator.logout();
			assertFalse(login(SecurityData.PASSWORD, null));
			assertTrue(login("nova", null));
		} finally {
			// Runs even when an assert fails, putting back the seeded password the other tests log
			// in with.
			change("nova", SecurityData.PASSWORD, SecurityData.PASSWORD);
		}
	}

	@Test
	public void authorizationReadsTheLoggedUser() {
		login(SecurityData.PASSWORD, "admin");
		// Ending and reopening the container on the same session shows the authorization reads the
		// login back from the session.
		SeamContainer.end();
		SeamContainer.begin(session);
		SeamAuthorization authorization = SeamAuthorization.getInstance();
		assertTrue(authorization.isUserLogged());
		// hasRole covers every role of the user, so user holds while admin is selected, though
		// VIEW is refused further down: permissions follow only the selected role.
		assertTrue(authorization.hasRole("user"));
		assertTrue(authorization.hasPermission("pessoa", "insert"));
		assertTrue(authorization.hasUriPermission("/pessoa/list"));
		authorization.checkRole("admin");
		authorization.checkPermission("pessoa", "insert");
		authorization.checkUriPermission("/pessoa/list");
		assertTrue(authorization.isSelectedRole("admin"));
		// isSelectedRole takes either a role name or the role entity.
		assertFalse(authorization.isSelectedRole(role("user")));
		assertTrue(authorization.hasMoreOneRoles());
		assertTrue(authorization.isChangePassword());
	}

	@Test
	public void authorizationRefusesWhatTheUserLacks() {
		SeamAuthorization authorization = SeamAuthorization.getInstance();
		// Before login the has methods return false, while the check methods throw
		// NotLoggedInException.
		assertFalse(authorization.isUserLogged());
		assertFalse(authorization.hasRole("admin") || authorization.hasPermission("pessoa", "insert")
				|| authorization.hasUriPermission("/pessoa/list"));
		try {
			authorization.checkUriPermission("/pessoa/list");
			fail();
		} catch (NotLoggedInException e) {
		}
		login(SecurityData.PASSWORD, "admin");
		assertFalse(authorization.hasRole("guest") || authorization.hasPermission("pessoa", "view")
				|| authorization.hasUriPermission("/pessoa/insert"));
		try {
			// This instance was taken before login, yet now throws AuthorizationException instead
			// of NotLoggedInException, so it sees the new login.
			authorization.checkPermission("pessoa", "view");
			fail();
		} catch (AuthorizationException e) {
			assertEquals("Acesso negado ao recurso.", e.getMessage());
		}
		try {
			authorization.checkRole("guest");
			fail();
		} catch (AuthorizationException e) {
		}
	}
}
