/*
 * Registers the JSF LessThanDateValidator as a stateless Seam component and faces validator under
 * the id LessThanDateValidator, with interceptors bypassed. Its comparison is inherited unchanged.
 */
package br.com.renvario.framework.validator.seam;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.faces.Validator;
import org.jboss.seam.annotations.intercept.BypassInterceptors;

@BypassInterceptors
@Validator(id = "LessThanDateValidator")
@Name("LessThanDateValidator")
@Scope(ScopeType.STATELESS)
public class LessThanDateValidator extends br.com.renvario.framework.validator.jsf.LessThanDateValidator {
	private static final long serialVersionUID = -5681774519023491856L;
}
