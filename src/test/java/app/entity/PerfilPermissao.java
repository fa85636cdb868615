/*
 * Join entity linking one role to one permission, marked RolePermissionClass; in SecurityData
 * admin gets pessoa/insert and user gets pessoa/view.
 */
package app.entity;

import br.com.renvario.framework.security.annotation.RolePermissionClass;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@RolePermissionClass
@Entity
public class PerfilPermissao {

	@Id
	@GeneratedValue
	Long id;

	@ManyToOne
	Perfil perfil;

	@ManyToOne
	Permissao permissao;

	public PerfilPermissao() {
	}

	public PerfilPermissao(Perfil perfil, Permissao permissao) {
		this.perfil = perfil;
		this.permissao = permissao;
	}
}
