package br.com.renvario.framework.security.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the entity that keeps the user role relation of the system.
 * 
 * <pre>
 * &#064;UserRoleClass
 * &#064;Entity
 * &#064;Table(name = &quot;user_role&quot;)
 * &#064;SequenceGenerator(name = &quot;seqUser&quot;, sequenceName = &quot;sequences.seq_user_role&quot;)
 * public class EntityUserRole extends AbstractEntity {
 * 
 * 	&#064;ManyToOne(optional = false, fetch = FetchType.EAGER)
 * 	&#064;JoinColumn(name = &quot;user_id&quot;)
 * 	private EntityUser user;
 * 
 * 	&#064;ManyToOne(optional = false, fetch = FetchType.EAGER)
 * 	&#064;JoinColumn(name = &quot;role_id&quot;)
 * 	private EntityRole role;
 * }
 * </pre>
 * 
 */
@Target({ ElementType.TYPE })
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface UserRoleClass {
}
