/*
 * Class-level check read from the annotation: initialize stores the two property names and creates
 * the delegate, so it must run before isValid. isValid reads both properties with BeanUtils and
 * passes them to AtLeastOneFieldFilledValidator.
 */
package br.com.renvario.framework.hibernate.validator;

import br.com.renvario.framework.validator.AtLeastOneFieldFilledValidator;

import org.apache.commons.beanutils.BeanUtils;
import org.hibernate.validator.Validator;

public class AtLeastOneFieldFilledHibernateValidator implements Validator<AtLeastOneFieldFilled> {

	private String firstFieldName;
	private String secondFieldName;
	private AtLeastOneFieldFilledValidator validator;

	public void initialize(AtLeastOneFieldFilled atLeastOneFieldFilled) {
		firstFieldName = atLeastOneFieldFilled.first();
		secondFieldName = atLeastOneFieldFilled.second();
		validator = new AtLeastOneFieldFilledValidator();
	}

	public boolean isValid(Object value) {
		try {
			Object firstObj = BeanUtils.getProperty(value, firstFieldName);
			Object secondObj = BeanUtils.getProperty(value, secondFieldName);

			return validator.validate(firstObj, secondObj);

		} catch (Exception ignore) {
			ignore.printStackTrace();
		}

		return false;
	}

}
