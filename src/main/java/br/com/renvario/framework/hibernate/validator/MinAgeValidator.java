/*
 * Checks that a date lies at least the configured number of years in the past; null passes, and
 * any other non-Date value fails the cast.
 */
package br.com.renvario.framework.hibernate.validator;

import java.util.Calendar;
import java.util.Date;

import org.hibernate.validator.Validator;

public class MinAgeValidator implements Validator<MinAge> {

	private int minAge;
	
	public void initialize(MinAge minAge) {
		this.minAge = minAge.age();
	}

	public boolean isValid(Object o) {
		if(o != null){
			Calendar hoje = Calendar.getInstance();
			Calendar data = Calendar.getInstance();
			
			data.setTimeInMillis(((Date)o).getTime());
			// Valid once the birthday of minAge years is today or past.
			data.add(Calendar.YEAR, minAge);
			
			// Example: with age 18, a date exactly 18 years before this moment becomes now after
			// adding 18 years and passes, while one a day later fails.
			if(!data.after(hoje)){
				return true;
			}else{
				return false;
			}
		}else{
			return true;
		}
	}

}
