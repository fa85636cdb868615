/*
 * Hibernate Validator calls initialize with the annotation before isValid, which checks the
 * value's toString with the CnpjValidator built there.
 */
package br.com.renvario.framework.hibernate.validator;

import br.com.renvario.framework.validator.CnpjValidator;

import org.apache.commons.lang.StringUtils;
import org.hibernate.validator.Validator;

/**
 * Passes the annotation's formatted flag to CnpjValidator.
 */
public class CnpjHibernateValidator implements Validator<CNPJ> {
	
	private CnpjValidator validator;

	public void initialize(CNPJ cnpj) {
		validator = new CnpjValidator(cnpj.formatted());
	}

	public boolean isValid(Object o) {
		// Null and blank text pass, so only a filled value reaches the CNPJ check.
		if(o == null || StringUtils.isBlank(o.toString())){
			return true;
		}
		return validator.validate(o.toString());
	}

}
