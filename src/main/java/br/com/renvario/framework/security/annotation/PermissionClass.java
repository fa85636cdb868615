package br.com.renvario.framework.security.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the entity that keeps the permission of the system.
 * 
 * <pre>
 * &#064;PermissionClass
 * &#064;Entity
 * &#064;Table(name = &quot;permission&quot;)
 * &#064;SequenceGenerator(name = &quot;seqPermission&quot;, sequenceName = &quot;sequences.seq_permission&quot;)
 * public class EntityPermission extends AbstractEntity {
 * 
 * 	&#064;UriPath
 * 	&#064;Column(nullable = false)
 * 	private String uriPath;
 * 
 * 	&#064;PermissionAction
 * 	&#064;Column(nullable = false)
 * 	private String action;
 * 
 * 	&#064;PermissionTarget
 * 	&#064;Column(nullable = false)
 * 	private String target;
 * 
 * 	&#064;UriOpen
 * 	&#064;Column(nullable = true, name = &quot;flg_open&quot;)
 * 	private boolean openUri;
 * 
 * 	public EntityPermission() {
 * 	}
 * 
 * }
 * </pre>
 * 
 */
@Target({ ElementType.TYPE })
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface PermissionClass {
}
