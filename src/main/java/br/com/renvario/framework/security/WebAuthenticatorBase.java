/*
 * Keeps the authenticator's Token in the HTTP session taken from the VRaptor Contexts at
 * construction, so every later read, write or removal acts on that one session under the inherited
 * TOKEN key.
 */
package br.com.renvario.framework.security;

import br.com.renvario.framework.exception.NotLoggedInException;
import br.com.renvario.framework.util.Check;
import br.com.renvario.framework.vraptor.Contexts;

import javax.servlet.http.HttpSession;

/**
 * Vraptor Webapp Authenticator base class.
 * 
 *
 */
public abstract class WebAuthenticatorBase extends AbstractAuthenticator {

	private static final long	serialVersionUID	= -2727061896337190273L;

	private HttpSession	httpSession;

	/**
	 * Vraptor contexts.
	 * 
	 * @param contexts
	 */
	public WebAuthenticatorBase(final Contexts contexts) {
		super(contexts.getServletContext());
		this.httpSession = contexts.getHttpSession();
	}

	@Override
	protected final Token getToken() {
		Token token = (Token) this.httpSession.getAttribute(TOKEN);
		// A missing attribute means no one has logged in, and throwing here means callers never
		// get a null token.
		if (Check.isNull(token)) {
			throw new NotLoggedInException();
		}
		return token;
	}

	@Override
	protected void setToken(Token token) {
		this.httpSession.setAttribute(TOKEN, token);

	}

	@Override
	public void logout() {
		// After removal, the next getToken call throws NotLoggedInException.
		this.httpSession.removeAttribute(TOKEN);
	}

}
