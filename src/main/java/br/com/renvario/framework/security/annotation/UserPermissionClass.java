package br.com.renvario.framework.security.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the entity that keeps the user permission relation of the system.
 * 
 * <pre>
 * &#064;UserPermissionClass
 * &#064;Entity
 * &#064;Table(name = &quot;user_permission&quot;)
 * &#064;SequenceGenerator(name = &quot;seqUserPermission&quot;, sequenceName = &quot;sequences.seq_user_permission&quot;)
 * public class EntityUserPermission extends AbstractEntity {
 * 
 * 	&#064;ManyToOne(optional = false, fetch = FetchType.EAGER)
 * 	&#064;JoinColumn(name = &quot;user_id&quot;)
 * 	private EntityUser user;
 * 
 * 	&#064;ManyToOne(optional = false, cascade = CascadeType.REFRESH)
 * 	&#064;JoinColumn(name = &quot;permission_id&quot;)
 * 	private EntityPermission permission;
 * 
 * }
 * </pre>
 * 
 */
@Target({ ElementType.TYPE })
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface UserPermissionClass {
}
