package br.com.renvario.framework.security.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the entity that keeps the URI of the modules of the system.
 * 
 * <pre>
 * &#064;UriClass
 * &#064;Entity
 * &#064;Table(name = &quot;uri&quot;)
 * &#064;SequenceGenerator(name = &quot;seqUri&quot;, sequenceName = &quot;sequences.seq_uri&quot;)
 * public class EntityUri extends AbstractEntity {
 * 
 * 	&#064;UriPath
 * 	&#064;Column(name = &quot;path&quot;, nullable = false)
 * 	private String path;
 * 
 * 	public EntityUri() {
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
public @interface UriClass {
}
