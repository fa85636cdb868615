/*
 * Test controller for Pessoa whose hooks each write their name to trace through t, and whose
 * outcome hooks also return that name as the navigation result, so a test can check both the call
 * order and the returned outcome. It also supplies the target "pessoa" and the Excel header and
 * attribute paths that exportToExcel uses.
 */
package app.crud;

import app.entity.Pessoa;
import br.com.renvario.framework.controller.CrudController;
import br.com.renvario.framework.provider.VRaptorProvider;

public class PessoaController extends CrudController<Pessoa> {

	public final StringBuilder trace = new StringBuilder();

	public PessoaController(VRaptorProvider provider, PessoaBusiness business) {
		super(provider);
		setBusiness(business);
	}

	/**
	 * Appends the hook name and a space to trace and returns the name unchanged, so onSuccessSave
	 * yields "saved" and leaves "saved " in trace.
	 */
	private String t(String hook) {
		trace.append(hook).append(' ');
		return hook;
	}

	public String getTarget() {
		return "pessoa";
	}

	public String[] excelHeader() {
		return new String[] { "Nome", "Cidade" };
	}

	/**
	 * Paired by position with excelHeader: the "Cidade" column reads the nested path
	 * endereco.cidade, which CrudControllerTest expects as an empty cell for a person with no
	 * address.
	 */
	public String[] excelAttributesName() {
		return new String[] { "nome", "endereco.cidade" };
	}

	protected void beforeList() {
		t("beforeList");
	}

	protected void afterList() {
		t("afterList");
	}

	protected void beforeView() {
		t("beforeView");
	}

	protected void afterView() {
		t("afterView");
	}

	protected void beforeInsert() {
		t("beforeInsert");
	}

	protected void beforeSave() {
		t("beforeSave");
	}

	protected void afterSave() {
		t("afterSave");
	}

	protected String onSuccessSave() {
		return t("saved");
	}

	protected String onErrorSave() {
		return t("saveError");
	}

	protected void beforeEdit() {
		t("beforeEdit");
	}

	protected void afterEdit() {
		t("afterEdit");
	}

	protected void beforeUpdate() {
		t("beforeUpdate");
	}

	protected void afterUpdate() {
		t("afterUpdate");
	}

	protected String onSuccessUpdate() {
		return t("updated");
	}

	protected String onErrorUpdate() {
		return t("updateError");
	}

	protected void beforeDelete() {
		t("beforeDelete");
	}

	protected void afterDelete() {
		t("afterDelete");
	}

	protected String onSuccessDelete() {
		return t("deleted");
	}

	protected String onErrorDelete() {
		return t("deleteError");
	}
}
