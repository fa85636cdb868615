/*
 * Registers the JSF EmptyValidator as a stateless Seam component and faces validator under the id
 * EmptyValidator, with interceptors bypassed. All checking is inherited unchanged.
 */
package br.com.renvario.framework.validator.seam;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.faces.Validator;
import org.jboss.seam.annotations.intercept.BypassInterceptors;

@BypassInterceptors
@Validator(id = "EmptyValidator")
@Name("EmptyValidator")
@Scope(ScopeType.STATELESS)
public class EmptyValidator extends br.com.renvario.framework.validator.jsf.EmptyValidator {
	private static final long serialVersionUID = -2475105531197847066L;
}
