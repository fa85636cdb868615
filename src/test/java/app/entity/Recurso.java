/*
 * URI resource entity marked UriClass; its path, such as "/pessoa/list", is what hasUriPermission
 * is asked about.
 */
package app.entity;

import br.com.renvario.framework.security.annotation.UriClass;
import br.com.renvario.framework.security.annotation.UriPath;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@UriClass
@Entity
public class Recurso {

	@Id
	@GeneratedValue
	Long id;

	@UriPath
	String path;

	public Recurso() {
	}

	public Recurso(String path) {
		this.path = path;
	}
}
