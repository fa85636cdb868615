/*
 * Hibernate Validator calls initialize with the annotation before isValid, which checks the
 * value's toString with the CpfValidator built there.
 */
package br.com.renvario.framework.hibernate.validator;

import br.com.renvario.framework.validator.CpfValidator;

import org.apache.commons.lang.StringUtils;
import org.hibernate.validator.Validator;

/**
 * Passes the annotation's formatted flag to CpfValidator.
 */
public class CpfHibernateValidator implements Validator<CPF> {
	
	private CpfValidator validator;

	public void initialize(CPF cpf) {
		validator = new CpfValidator(cpf.formatted());
	}

	public boolean isValid(Object o) {
		// Null and blank text pass, so only a filled value reaches the CPF check.
		if(o == null || StringUtils.isBlank(o.toString())){
			return true;
		}
		return validator.validate(o.toString());
	}

}
