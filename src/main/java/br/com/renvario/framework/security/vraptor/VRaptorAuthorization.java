/*
 * VRaptor component that gives WebAuthorizationBase the HTTP session and servlet context taken
 * from the injected Contexts.
 */
package br.com.renvario.framework.security.vraptor;

import br.com.caelum.vraptor.ioc.Component;
import br.com.renvario.framework.security.WebAuthorizationBase;
import br.com.renvario.framework.vraptor.Contexts;

/**
 * VRaptor Authorization
 * 
 *
 */
@Component
public class VRaptorAuthorization extends WebAuthorizationBase {

	private static final long serialVersionUID = -5528233766924932471L;

	public VRaptorAuthorization(final Contexts contexts) {
		super(contexts.getHttpSession(), contexts.getServletContext());
	}

}
