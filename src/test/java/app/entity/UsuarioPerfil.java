/*
 * Join entity giving a user a role, marked UserRoleClass; SecurityData gives "ana" both admin and
 * user, and gives guest to nobody.
 */
package app.entity;

import br.com.renvario.framework.security.annotation.UserRoleClass;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@UserRoleClass
@Entity
public class UsuarioPerfil {

	@Id
	@GeneratedValue
	Long id;

	@ManyToOne
	Usuario usuario;

	@ManyToOne
	Perfil perfil;

	public UsuarioPerfil() {
	}

	public UsuarioPerfil(Usuario usuario, Perfil perfil) {
		this.usuario = usuario;
		this.perfil = perfil;
	}
}
