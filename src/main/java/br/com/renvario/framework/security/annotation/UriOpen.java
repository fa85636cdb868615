package br.com.renvario.framework.security.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Entity's field responsible for storing if the system's permission URI is
 * opened for users not logged into system.
 * 
 */
@Target( { ElementType.FIELD })
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface UriOpen {

}
