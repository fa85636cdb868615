/*
 * Registers the JSF converter that maps "1" and "0" to Boolean as a Seam component, without
 * interceptors.
 */
package br.com.renvario.framework.converter.seam;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.intercept.BypassInterceptors;

@Name("BooleanIntegerConverter")
@BypassInterceptors
public class BooleanIntegerConverter extends br.com.renvario.framework.converter.jsf.BooleanIntegerConverter {

}
