/*
 * Registers the JSF SugestionBoxValidator as a stateless Seam component and faces validator under
 * the id SugestionBoxValidator, with interceptors bypassed. It adds nothing to the parent.
 */
package br.com.renvario.framework.validator.seam;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.faces.Validator;
import org.jboss.seam.annotations.intercept.BypassInterceptors;

@BypassInterceptors
@Validator(id = "SugestionBoxValidator")
@Name("SugestionBoxValidator")
@Scope(ScopeType.STATELESS)
public class SugestionBoxValidator extends br.com.renvario.framework.validator.jsf.SugestionBoxValidator {
	private static final long serialVersionUID = -4059694684837146763L;
}
