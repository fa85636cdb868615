package app.entity;

import br.com.renvario.framework.security.Encrypt;

import java.util.Arrays;
import java.util.List;

/**
 * The users, roles, permissions and uris of the test applications, in the order to persist them:
 * "ana" (password "secret") has the roles "admin" (pessoa/insert) and "user" (pessoa/view, which
 * opens /pessoa/list); nobody has "guest".
 */
public final class SecurityData {

	public static final String USER = "ana";

	public static final String PASSWORD = "secret";

	private SecurityData() {
	}

	public static List<Object> entities() {
		Usuario ana = new Usuario(USER, new Encrypt().encrypt(PASSWORD), Boolean.TRUE);
		Perfil admin = new Perfil("admin");
		Perfil user = new Perfil("user");
		Permissao insert = new Permissao("pessoa", "insert");
		Permissao view = new Permissao("pessoa", "view");
		Recurso list = new Recurso("/pessoa/list");
		return Arrays.<Object> asList(ana, admin, user, new Perfil("guest"), insert, view, list,
				new UsuarioPerfil(ana, admin), new UsuarioPerfil(ana, user), new PerfilPermissao(admin, insert),
				new PerfilPermissao(user, view), new RecursoPermissao(list, view));
	}
}
