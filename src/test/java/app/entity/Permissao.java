/*
 * Permission entity made of a target and an action, marked PermissionTarget and PermissionAction;
 * SecurityData defines pessoa/insert and pessoa/view, which tests query as hasPermission("pessoa",
 * "view").
 */
package app.entity;

import br.com.renvario.framework.security.annotation.PermissionAction;
import br.com.renvario.framework.security.annotation.PermissionClass;
import br.com.renvario.framework.security.annotation.PermissionTarget;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@PermissionClass
@Entity
public class Permissao {

	@Id
	@GeneratedValue
	Long id;

	@PermissionTarget
	String alvo;

	@PermissionAction
	String acao;

	public Permissao() {
	}

	public Permissao(String alvo, String acao) {
		this.alvo = alvo;
		this.acao = acao;
	}
}
