/*
 * Registers the JSF GreaterThanIntegerValidator as a stateless Seam component and faces validator
 * under the id GreaterThanIntegerValidator, with interceptors bypassed. Its check is inherited
 * unchanged.
 */
package br.com.renvario.framework.validator.seam;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.faces.Validator;
import org.jboss.seam.annotations.intercept.BypassInterceptors;

@BypassInterceptors
@Validator(id = "GreaterThanIntegerValidator")
@Name("GreaterThanIntegerValidator")
@Scope(ScopeType.STATELESS)
public class GreaterThanIntegerValidator extends br.com.renvario.framework.validator.jsf.GreaterThanIntegerValidator {
	private static final long serialVersionUID = 6085008673575887664L;
}
