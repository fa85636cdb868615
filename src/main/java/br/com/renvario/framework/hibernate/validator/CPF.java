/*
 * Marks a field or getter for runtime checking by CpfHibernateValidator, with a default message
 * key and a formatted flag that defaults to false.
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
@ValidatorClass(CpfHibernateValidator.class)
public @interface CPF {

	String message() default "{cpf_invalid}";

	boolean formatted() default false;

}
