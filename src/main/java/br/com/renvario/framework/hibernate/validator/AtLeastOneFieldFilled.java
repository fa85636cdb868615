package br.com.renvario.framework.hibernate.validator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.hibernate.validator.ValidatorClass;

/**
 * Type-level: at least one of the two properties named by first and second must be filled. The
 * check runs in AtLeastOneFieldFilledHibernateValidator.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
@ValidatorClass(AtLeastOneFieldFilledHibernateValidator.class)
public @interface AtLeastOneFieldFilled {

	String message() default "{atLeastOneFieldFilled_invalid}";

	String first();

	String second();
}
