/*
 * Passes a non-blank value's string form to TelefoneValidator, which is built with the
 * annotation's formatted flag, so initialize must run first.
 */
package br.com.renvario.framework.hibernate.validator;

import br.com.renvario.framework.validator.TelefoneValidator;

import org.apache.commons.lang.StringUtils;
import org.hibernate.validator.Validator;

public class TelefoneHibernateValidator implements Validator<Telefone> {
	
	private TelefoneValidator validator;

	public void initialize(Telefone telefone) {
		validator = new TelefoneValidator(telefone.formatted());
	}

	public boolean isValid(Object o) {
		if(o != null){
			String telefone = o.toString();
			// Null, empty and whitespace-only values count as valid, so the check only applies
			// once something was entered.
			if(StringUtils.isBlank(telefone.trim())){
				return true;
			} else{
				return validator.validate(telefone);
			}
		} else{
			return true;
		}
	}

}
