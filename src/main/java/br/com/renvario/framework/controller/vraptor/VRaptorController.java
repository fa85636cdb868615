/*
 * Base for VRaptor controllers that keeps the injected Result and Validator for subclasses and can
 * answer a jQuery DataTable request. The helper builds the table from the caller's rows plus the
 * current servlet request and writes it straight to the response as JSON.
 */
package br.com.renvario.framework.controller.vraptor;

import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.ioc.spring.VRaptorRequestHolder;
import br.com.caelum.vraptor.view.Results;
import br.com.renvario.framework.controller.Controller;
import br.com.renvario.framework.jquery.datatable.JQueryDataTableResult;
import br.com.renvario.framework.jquery.datatable.JQueryDataTableResultBuilder;
import br.com.renvario.framework.jquery.datatable.JQueryDataTableRow;
import br.com.renvario.framework.jquery.datatable.JQueryDataTableRowFactory;
import br.com.renvario.framework.provider.VRaptorProvider;

import java.util.List;

import javax.servlet.ServletRequest;

/**
 * Classe base para ser usada em controladores VRaptor
 * 
 */
public class VRaptorController extends Controller {

    protected Result result;
    protected Validator validator;


    public VRaptorController(final VRaptorProvider vRaptorProvider, final Result result, final Validator validator) {
        super(vRaptorProvider);
        this.result = result;
        this.validator = validator;
    }


    @SuppressWarnings("unchecked")
    protected <K extends JQueryDataTableRow, T> void addJQueryDataTableResultAsJSONToResult(
            final JQueryDataTableRowFactory<K, T> rowFactory, final List<T> data) {
        // The request is taken from VRaptor's holder, not passed in, so this works only during a
        // VRaptor request.
        ServletRequest servletRequest = VRaptorRequestHolder.currentRequest().getRequest();
        JQueryDataTableResultBuilder<K, T> builder = new JQueryDataTableResultBuilder<K, T>().rowFactory(rowFactory)
                .data(data);
        JQueryDataTableResult jQueryDataTableResult = builder.buildFromRequest(servletRequest);
        // Serialized without a root element; include("rows") adds the rows collection, which
        // VRaptor's JSON serializer leaves out by default, so the client receives the table
        // together with its rows.
        this.result.use(Results.json()).withoutRoot().from(jQueryDataTableResult)
                .include("rows").serialize();
    }
}
