package br.com.renvario.framework.security.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the entity that keeps the role permission relation of the system.
 * 
 * <pre>
 * &#064;RolePermissionClass
 * &#064;Entity
 * &#064;Table(name = &quot;role_permission&quot;)
 * &#064;SequenceGenerator(name = &quot;seqRole&quot;, sequenceName = &quot;sequences.seq_role&quot;)
 * public class EntityRolePermission extends AbstractEntity {
 * 
 * 	&#064;ManyToOne(optional = false, fetch = FetchType.EAGER)
 * 	&#064;JoinColumn(name = &quot;permission_id&quot;)
 * 	private EntityPermission permission;
 * 
 * 	&#064;ManyToOne(optional = false, fetch = FetchType.EAGER)
 * 	&#064;JoinColumn(name = &quot;role_id&quot;)
 * 	private EntityRole role;
 * 
 * }
 * </pre>
 * 
 */
@Target({ ElementType.TYPE })
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface RolePermissionClass {
}
