/*
 * Marks a field or getter for runtime checking by TelefoneHibernateValidator; the formatted flag,
 * false by default, is passed on to that check.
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
@ValidatorClass(TelefoneHibernateValidator.class)
public @interface Telefone {

	String message() default "{telefone_invalid}";

	boolean formatted() default false;

}
