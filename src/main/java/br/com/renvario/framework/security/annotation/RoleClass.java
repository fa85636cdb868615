package br.com.renvario.framework.security.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the entity that keeps the roles of the system.
 * 
 * <pre>
 * &#064;RoleClass
 * &#064;Entity
 * &#064;Table(name = &quot;role&quot;)
 * &#064;SequenceGenerator(name = &quot;seqRole&quot;, sequenceName = &quot;sequences.seq_role&quot;)
 * public class EntityRole extends AbstractEntity {
 * 
 * 	&#064;RoleName
 * 	&#064;Column(name = &quot;role&quot;, nullable = false, length = 100)
 * 	private String role;
 * 
 * }
 * </pre>
 * 
 */
@Target({ ElementType.TYPE })
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface RoleClass {
}
