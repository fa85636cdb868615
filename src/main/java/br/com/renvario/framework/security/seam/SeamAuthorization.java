/*
 * Seam component in application scope that checks authorization against the HTTP session of the
 * JSF request that is active when it is built.
 */
package br.com.renvario.framework.security.seam;

import br.com.renvario.framework.security.WebAuthorizationBase;
import br.com.renvario.framework.util.Check;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpSession;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.contexts.ServletLifecycle;

/**
 * Seam Authorization
 * 
 *
 */
@Name("authorization")
@Scope(ScopeType.APPLICATION)
public class SeamAuthorization extends WebAuthorizationBase {

	private static final long serialVersionUID = 2402981214265694629L;

	/**
	 * Authorization instance.
	 */
	private static SeamAuthorization instance;

	/**
	 * Seam Authorization.
	 */
	public SeamAuthorization() {
		// Requires a current FacesContext, and getSession(true) creates a session if the request
		// has none.
		super((HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(true), ServletLifecycle.getServletContext());
	}

	/**
	 * Authorization instance.
	 * 
	 * @return authorization.
	 */
	public static SeamAuthorization getInstance() {
		// The first call builds the instance and fixes its session, and later calls return that
		// same object.
		if (Check.isNull(instance))
			instance = new SeamAuthorization();
		return instance;
	}

}
