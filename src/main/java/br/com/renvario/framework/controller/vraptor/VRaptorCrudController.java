/*
 * Adapts the shared CRUD flow to VRaptor: each action puts what the page needs into the Result,
 * and each save, update or delete hook picks the redirect target. A redirect is chosen by calling
 * a method on the proxy that redirectTo(getClass()) returns, which names the next action without
 * running it here; the parent's outcome string is still returned. The DataTable helpers either use
 * rows given by the caller or run list with a search entity and serialize the rows as JSON.
 */
package br.com.renvario.framework.controller.vraptor;

import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.ioc.spring.VRaptorRequestHolder;
import br.com.caelum.vraptor.view.Results;
import br.com.renvario.framework.business.AbstractBusiness;
import br.com.renvario.framework.controller.CrudController;
import br.com.renvario.framework.entity.EntityBase;
import br.com.renvario.framework.jquery.datatable.JQueryDataTableResult;
import br.com.renvario.framework.jquery.datatable.JQueryDataTableResultBuilder;
import br.com.renvario.framework.jquery.datatable.JQueryDataTableRow;
import br.com.renvario.framework.jquery.datatable.JQueryDataTableRowFactory;
import br.com.renvario.framework.provider.VRaptorProvider;

import java.util.List;

import javax.servlet.ServletRequest;

/**
 * Classe base para colocar os controladores VRaptor
 * 
 */
public class VRaptorCrudController<T extends EntityBase> extends CrudController<T> {

    protected Result result;
    protected Validator validator;


    public VRaptorCrudController(final VRaptorProvider vRaptorProvider, final AbstractBusiness<T> business,
            final Result result, final Validator validator) {
        super(vRaptorProvider);
        // The business object is injected here and stored in the inherited field, not looked up
        // from the provider.
        this.business = business;
        this.result = result;
        this.validator = validator;
    }


    @Override
    public List<T> list(T entityForSearch) {
        // The search entity is exposed to the view, so the page can show the filter that produced
        // the list.
        this.result.include("entityForSearch", entityForSearch);
        return super.list(entityForSearch);
    }


    @Override
    public T view(final T entity) {
        // The "operation" attribute is how the view tells view, insert and edit apart.
        this.result.include("operation", "view");
        return super.view(entity);
    }


    @Override
    public String insert() {
        this.result.include("operation", "insert");
        return super.insert();
    }


    @Override
    protected String onSuccessSave() {
        this.result.redirectTo(this.getClass()).list();
        return super.onSuccessSave();
    }


    @Override
    protected String onErrorSave() {
        // The entity that failed is published as "t" before the redirect to the insert form.
        this.result.include("t", entity);
        this.result.redirectTo(this.getClass()).insert();
        return super.onErrorSave();

    }


    @Override
    public String edit(final T entity) {
        this.result.include("operation", "edit");
        // "t" is set only after super.edit, so the page gets the entity the parent loaded into
        // this.entity, not the argument itself.
        final String outcome = super.edit(entity);
        this.result.include("t", this.entity);
        return outcome;
    }


    @Override
    protected String onSuccessUpdate() {
        this.result.redirectTo(this.getClass()).list();
        return super.onSuccessUpdate();
    }


    @Override
    protected String onErrorUpdate() {
        this.result.include("t", entity);
        // The redirect reopens edit with the same entity that failed to update.
        this.result.redirectTo(this.getClass()).edit(entity);
        return super.onErrorUpdate();
    }


    @Override
    protected String onSuccessDelete() {
        this.result.redirectTo(this.getClass()).list();
        return super.onSuccessDelete();
    }


    @Override
    protected String onErrorDelete() {
        this.result.redirectTo(this.getClass()).list();
        // As on success, a failed delete redirects to the list.
        return super.onErrorDelete();
    }


    @SuppressWarnings("unchecked")
    protected <K extends JQueryDataTableRow> void addJQueryDataTableResultAsJSONToResult(
            final JQueryDataTableRowFactory<K, T> rowFactory, final T entityForSearch) {
        // Goes through this.list, so the search entity is also added to the Result before the rows
        // are serialized.
        this.addJQueryDataTableResultAsJSONToResult(rowFactory, this.list(entityForSearch));
    }


    @SuppressWarnings("unchecked")
    protected <K extends JQueryDataTableRow> void addJQueryDataTableResultAsJSONToResult(
            final JQueryDataTableRowFactory<K, T> rowFactory, final List<T> data) {
        // Matches the helper in VRaptorController, which this class does not extend; rows are
        // built with the current request and written as JSON with the rows field included.
        ServletRequest servletRequest = VRaptorRequestHolder.currentRequest().getRequest();
        JQueryDataTableResultBuilder<K, T> builder = new JQueryDataTableResultBuilder<K, T>().rowFactory(rowFactory)
                .data(data);
        JQueryDataTableResult jQueryDataTableResult = builder.buildFromRequest(servletRequest);
        this.result.use(Results.json()).withoutRoot().from(jQueryDataTableResult)
                .include("rows").serialize();
    }

}
