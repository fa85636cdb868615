/*
 * Marks a field or getter for runtime checking by MinDateNowValidator, with a default message key
 * and no other settings.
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
@ValidatorClass(MinDateNowValidator.class)
public @interface MinDateNow {
	
	String message() default "{minDateNow_invalid}";
}
