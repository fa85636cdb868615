/*
 * Join entity granting a permission to a URI resource; SecurityData ties /pessoa/list to
 * pessoa/view, so the user role covers that path.
 */
package app.entity;

import br.com.renvario.framework.security.annotation.UriPermissionClass;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@UriPermissionClass
@Entity
public class RecursoPermissao {

	@Id
	@GeneratedValue
	Long id;

	@ManyToOne
	Recurso uri;

	@ManyToOne
	Permissao permissao;

	public RecursoPermissao() {
	}

	public RecursoPermissao(Recurso uri, Permissao permissao) {
		this.uri = uri;
		this.permissao = permissao;
	}
}
