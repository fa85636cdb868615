/*
 * Role entity whose name field carries RoleName; SecurityData creates "admin", "user" and "guest"
 * from it.
 */
package app.entity;

import br.com.renvario.framework.security.annotation.RoleClass;
import br.com.renvario.framework.security.annotation.RoleName;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@RoleClass
@Entity
public class Perfil {

	@Id
	@GeneratedValue
	Long id;

	@RoleName
	String nome;

	public Perfil() {
	}

	public Perfil(String nome) {
		this.nome = nome;
	}
}
