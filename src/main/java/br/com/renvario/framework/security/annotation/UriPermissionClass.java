package br.com.renvario.framework.security.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the entity that keeps the URI permission relation of the system.
 * 
 * <pre>
 * &#064;UriPermissionClass
 * &#064;Entity
 * &#064;Table(name = &quot;uri_permission&quot;)
 * &#064;SequenceGenerator(name = &quot;seqUriPermission&quot;, sequenceName = &quot;sequences.seq_uri_permission&quot;)
 * public class EntityUriPermission extends AbstractEntity {
 * 
 * 	&#064;ManyToOne(optional = false, cascade = CascadeType.REFRESH)
 * 	&#064;JoinColumn(name = &quot;uri_id&quot;)
 * 	private EntityUri uri;
 * 
 * 	&#064;ManyToOne(optional = false, cascade = CascadeType.REFRESH)
 * 	&#064;JoinColumn(name = &quot;permission_id&quot;)
 * 	private EntityPermission permission;
 * 
 * }
 * 
 * </pre>
 * 
 */
@Target({ ElementType.TYPE })
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface UriPermissionClass {
}
