package br.com.renvario.framework.security.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Restricts method invocation.
 * 
 * <pre>
 * &#064;RestrictPermission(action = &quot;override&quot;, target = &quot;order.items&quot;)
 * public void updateOrderItem(OrderItem orderItem) {
 * 	System.out.println(&quot;Atualizou item&quot;);
 * }
 * </pre>
 * 
 * 
 */

@Target( { ElementType.METHOD })
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface RestrictPermission {

	/**
	 * Target permitted to invoke method.
	 * 
	 * @return target permitted to invoke method.
	 */
	String target();

	/**
	 * Action permitted to invoke method.
	 * 
	 * @return action permitted to invoke method.
	 */
	String action();

}
