/*
 * Seam CRUD controller for Pessoa with two extra actions that return, through navigateTo, the
 * outcomes for the home and login operations.
 */
package app.seam;

import app.entity.Pessoa;
import br.com.renvario.framework.controller.seam.SeamCrudController;
import br.com.renvario.framework.enums.NavigationOperations;

import org.jboss.seam.annotations.Name;

@Name("pessoaController")
public class PessoaController extends SeamCrudController<Pessoa> {

	public String inicio() {
		return navigateTo(NavigationOperations.HOME);
	}

	public String sair() {
		return navigateTo(NavigationOperations.LOGIN);
	}
}
