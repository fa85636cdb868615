/*
 * Marks a field or getter for runtime checking by CnpjHibernateValidator; message is a bundle key,
 * and formatted defaults to false.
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
@ValidatorClass(CnpjHibernateValidator.class)
public @interface CNPJ {

	String message() default "{cnpj_invalid}";

	boolean formatted() default false;
}
