/*
 * Reads the logged-in Token from the HTTP session given at construction, for use by the inherited
 * authorization checks; getToken throws NotLoggedInException when the TOKEN attribute is absent,
 * so callers never receive null.
 */
package br.com.renvario.framework.security;

import br.com.renvario.framework.exception.NotLoggedInException;
import br.com.renvario.framework.util.Check;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;

/**
 * Vraptor Authorization base class.
 * 
 *
 */

public class WebAuthorizationBase extends AbstractAuthorization {

	private static final long serialVersionUID = 9007370741671100263L;

	private HttpSession httpSession;

	public WebAuthorizationBase(final HttpSession httpSession, final ServletContext servletContext) {
		super(servletContext);
		this.httpSession = httpSession;
	}

	@Override
	protected final Token getToken() {
		Token token = (Token) this.httpSession.getAttribute(TOKEN);
		if (Check.isNull(token))
			throw new NotLoggedInException();
		return token;
	}

}
