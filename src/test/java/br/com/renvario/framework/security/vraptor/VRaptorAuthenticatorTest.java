/*
 * Drives login, logout, role selection and password change as HTTP requests to the embedded
 * application, reading each answer as the authorization's state. The WebApp rule keeps the session
 * cookie across the requests of the class, so each test ends with a logout and leaves the next one
 * starting logged out. The password test changes the password back at its end, since tests share
 * the seeded user.
 */
package br.com.renvario.framework.security.vraptor;

import static br.com.renvario.framework.vraptor.WebApp.get;
import static org.junit.Assert.assertEquals;

import br.com.renvario.framework.vraptor.WebApp;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * Login through app.vraptor.HomeController. After each request it answers the authorization's
 * view: "out", or the number of roles, hasRole admin and guest, hasPermission pessoa insert and
 * view, hasUriPermission /pessoa/list, isChangePassword.
 */
public class VRaptorAuthenticatorTest {

	/**
	 * Ana with no role selected: 2 roles, admin but not guest, both permissions insert and view,
	 * the URI, and isChangePassword.
	 */
	private static final String ANA = "2 true false true true true true";

	@ClassRule
	public static WebApp webApp = new WebApp();

	@Test
	public void logsInKeepsTheTokenInTheSessionAndLogsOut() throws Exception {
		assertEquals("out", get("/home/state"));
		assertEquals("true " + ANA, get("/home/login?user=ana&password=secret"));
		assertEquals(ANA, get("/home/state"));
		assertEquals("out", get("/home/logout"));
		assertEquals("out", get("/home/state"));
	}

	@Test
	public void refusesAWrongPasswordAndARoleNotTheUsersAndSelectsTheRole() throws Exception {
		assertEquals("false out", get("/home/login?user=ana&password=wrong"));
		// An unknown user answers false just as a wrong password does, and stays out.
		assertEquals("false out", get("/home/login?user=bob&password=secret"));
		// A role that isn't hers answers denied instead of false.
		assertEquals("denied out", get("/home/login?user=ana&password=secret&role=guest"));
		// Selecting user keeps both roles but drops insert, leaving view.
		assertEquals("true 2 true false false true true true", get("/home/login?user=ana&password=secret&role=user"));
		assertEquals("out", get("/home/logout"));
	}

	@Test
	public void changesThePasswordOnlyFromTheRightOneAndConfirmed() throws Exception {
		// Not logged in, a password change answers false.
		assertEquals("false", get("/home/password?old=secret&pass=novo&confirm=novo"));
		get("/home/login?user=ana&password=secret");
		assertEquals("false", get("/home/password?old=wrong&pass=novo&confirm=novo"));
		assertEquals("false", get("/home/password?old=secret&pass=novo&confirm=nova"));
		assertEquals("true", get("/home/password?old=secret&pass=novo&confirm=novo"));
		get("/home/logout");
		assertEquals("false out", get("/home/login?user=ana&password=secret"));
		assertEquals("true " + ANA, get("/home/login?user=ana&password=novo"));
		// Restores the seeded password so the other tests can still log in as ana with secret.
		assertEquals("true", get("/home/password?old=novo&pass=secret&confirm=secret"));
		assertEquals("out", get("/home/logout"));
	}
}
