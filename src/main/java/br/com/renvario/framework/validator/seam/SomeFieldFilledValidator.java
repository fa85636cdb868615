/*
 * Registers the JSF SomeFieldFilledValidator as a stateless Seam component and faces validator
 * under the id SomeFieldFilledValidator, with interceptors bypassed. Its checks are inherited
 * unchanged.
 */
package br.com.renvario.framework.validator.seam;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.faces.Validator;
import org.jboss.seam.annotations.intercept.BypassInterceptors;

@BypassInterceptors
@Validator(id = "SomeFieldFilledValidator")
@Name("SomeFieldFilledValidator")
@Scope(ScopeType.STATELESS)
public class SomeFieldFilledValidator extends br.com.renvario.framework.validator.jsf.SomeFieldFilledValidator {
	private static final long serialVersionUID = -2475105531197847066L;
}
