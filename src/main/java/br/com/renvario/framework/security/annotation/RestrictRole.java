package br.com.renvario.framework.security.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Restricts method invocation using roles.
 * 
 * <pre>
 * &#064;RestrictRole(&quot;admin&quot;)
 * public void updateOrderItem(OrderItem orderItem) {
 * 	System.out.println(&quot;Atualizou item&quot;);
 * }
 * 
 * </pre>
 * 
 */

@Target( { ElementType.METHOD })
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface RestrictRole {

	/**
	 * Role permitted to invoke method.
	 * 
	 * @return roles permitted to invoke method.
	 */
	String value();

}
