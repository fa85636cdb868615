package br.com.renvario.framework.converter.seam;

import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.intercept.BypassInterceptors;

/**
 * Conversor genérico para entidades
 *
 */
@Name("GenericEntityConverter")
@BypassInterceptors
public class GenericEntityConverter extends br.com.renvario.framework.converter.jsf.GenericEntityConverter {

}
