/*
 * Marks a field or getter as a date checked by MinAgeValidator; age gives the minimum number of
 * years, 18 unless set.
 */
package br.com.renvario.framework.hibernate.validator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.hibernate.validator.ValidatorClass;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.METHOD })
@ValidatorClass(MinAgeValidator.class)
public @interface MinAge {
	
	String message() default "{minAge_invalid}";
	int age() default 18;
	
}
