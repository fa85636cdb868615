/*
 * Registers the JSF GreaterThanDateValidator as a stateless Seam component and faces validator
 * under the id GreaterThanDateValidator, with interceptors bypassed. Its comparison is inherited
 * unchanged.
 */
package br.com.renvario.framework.validator.seam;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.faces.Validator;
import org.jboss.seam.annotations.intercept.BypassInterceptors;

@BypassInterceptors
@Validator(id = "GreaterThanDateValidator")
@Name("GreaterThanDateValidator")
@Scope(ScopeType.STATELESS)
public class GreaterThanDateValidator extends br.com.renvario.framework.validator.jsf.GreaterThanDateValidator {
	private static final long serialVersionUID = -6631358324533839019L;
}
