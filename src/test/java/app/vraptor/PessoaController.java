/*
 * Each CRUD override only delegates to the superclass; it exists to bind the action to a fixed
 * /pessoa path with HIGHEST priority, so VRaptor tries these routes before any others that match
 * the same URI.
 */
package app.vraptor;

import app.entity.Pessoa;
import br.com.caelum.vraptor.Path;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.renvario.framework.controller.vraptor.VRaptorCrudController;
import br.com.renvario.framework.provider.VRaptorProvider;

import java.util.List;

/**
 * The framework's actions, bound to Pessoa; the views are app.vraptor.View.
 */
@Resource
public class PessoaController extends VRaptorCrudController<Pessoa> {

	public PessoaController(VRaptorProvider provider, PessoaBusiness business, Result result, Validator validator) {
		super(provider, business, result, validator);
	}

	@Override
	@Path(value = "/pessoa/list", priority = Path.HIGHEST)
	public List<Pessoa> list(Pessoa entityForSearch) {
		return super.list(entityForSearch);
	}

	@Override
	@Path(value = "/pessoa/view", priority = Path.HIGHEST)
	public Pessoa view(Pessoa entity) {
		return super.view(entity);
	}

	@Override
	@Path(value = "/pessoa/edit/{entity.id}", priority = Path.HIGHEST)
	public String edit(Pessoa entity) {
		return super.edit(entity);
	}

	@Override
	@Path(value = "/pessoa/save", priority = Path.HIGHEST)
	public void save(Pessoa entity) {
		super.save(entity);
	}

	@Override
	@Path(value = "/pessoa/update", priority = Path.HIGHEST)
	public void update(Pessoa entity) {
		super.update(entity);
	}

	@Override
	@Path(value = "/pessoa/delete", priority = Path.HIGHEST)
	public void delete(Pessoa entity) {
		super.delete(entity);
	}

	public void table(Pessoa entityForSearch) {
		// Unlike HomeController.table, this passes the search probe rather than a result list;
		// PessoaRow.Factory builds one row per person, with the name upper-cased.
		addJQueryDataTableResultAsJSONToResult(new PessoaRow.Factory(), entityForSearch);
	}
}
