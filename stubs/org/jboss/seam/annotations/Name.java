/*
 * Stand-in for JBoss Seam 2, which is not served here. Compiled for the build and the tests only,
 * never shipped in the framework's jar.
 */
package org.jboss.seam.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface Name {
	String value();
}
