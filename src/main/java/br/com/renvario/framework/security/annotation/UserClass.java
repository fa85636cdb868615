package br.com.renvario.framework.security.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the entity that keeps the users of the system.
 * 
 * <pre>
 * &#064;UserClass
 * &#064;Entity
 * &#064;Table(name = &quot;user&quot;)
 * &#064;SequenceGenerator(name = &quot;seqUser&quot;, sequenceName = &quot;sequences.seq_user&quot;)
 * public class EntityUser extends AbstractEntity {
 * 
 * 	&#064;Column(name = &quot;user&quot;)
 * 	&#064;UserName
 * 	private String user;
 * 
 * 	&#064;Column(name = &quot;pass&quot;)
 * 	&#064;UserPassword
 * 	private String password;
 * 
 * 	&#064;Column(name = &quot;can_change_pass&quot;)
 * 	&#064;UserChangePassword
 * 	private Boolean canChangePassword;
 * 
 * 	public EntityUser() {
 * 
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
public @interface UserClass {
}
