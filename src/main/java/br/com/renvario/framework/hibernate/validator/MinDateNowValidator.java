package br.com.renvario.framework.hibernate.validator;

import java.util.Date;

import org.hibernate.validator.Validator;

public class MinDateNowValidator implements Validator<MinDateNow> {

	public void initialize(MinDateNow minDateNow) {
	}

	/**
	 * Null counts as valid. A non-null value must be a Date not before now, or the cast fails.
	 */
	public boolean isValid(Object o) {

		if(o != null){
			Date hoje = new Date();
			
			if(hoje.getTime() > ((Date)o).getTime()){
				return false;
			}else{
				return true;
			}
		}else{
			return true;
		}
	}

}
