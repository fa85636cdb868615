package br.com.renvario.framework.jquery.datatable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.ServletRequest;

/**
 * Monta a pagina pedida pelo jQuery DataTables a partir da lista completa.
 */
public class JQueryDataTableResultBuilder<K extends JQueryDataTableRow, T> {

    private JQueryDataTableRowFactory<K, T> rowFactory;
    private List<T> data = Collections.emptyList();

    public JQueryDataTableResultBuilder<K, T> rowFactory(final JQueryDataTableRowFactory<K, T> rowFactory) {
        this.rowFactory = rowFactory;
        return this;
    }

    public JQueryDataTableResultBuilder<K, T> data(final List<T> data) {
        this.data = data == null ? Collections.<T> emptyList() : data;
        return this;
    }

    /**
     * Reads sEcho, iDisplayStart and iDisplayLength from the request; a length of -1 (or none)
     * gives every row from the start. Both totals are the size of the whole list.
     */
    public JQueryDataTableResult buildFromRequest(final ServletRequest request) {
        int start = Math.min(Math.max(intParameter(request, "iDisplayStart", 0), 0), this.data.size());
        int length = intParameter(request, "iDisplayLength", -1);
        int end = length < 0 ? this.data.size() : Math.min(start + length, this.data.size());
        List<K> rows = new ArrayList<K>();
        for (T object : this.data.subList(start, end)) {
            rows.add(this.rowFactory.createRow(object));
        }
        return new JQueryDataTableResult(intParameter(request, "sEcho", 0), this.data.size(), this.data.size(), rows);
    }

    private static int intParameter(final ServletRequest request, final String name, final int defaultValue) {
        String value = request.getParameter(name);
        return value == null || value.trim().isEmpty() ? defaultValue : Integer.parseInt(value.trim());
    }
}
