package br.com.renvario.framework.jquery.datatable;

import java.util.List;

/**
 * O que o modo server-side do jQuery DataTables le: o sEcho da requisicao, os totais e as linhas
 * da pagina, em "rows".
 */
public class JQueryDataTableResult {

    private int sEcho;
    private int iTotalRecords;
    private int iTotalDisplayRecords;
    private List<? extends JQueryDataTableRow> rows;

    public JQueryDataTableResult(int sEcho, int iTotalRecords, int iTotalDisplayRecords,
            List<? extends JQueryDataTableRow> rows) {
        this.sEcho = sEcho;
        this.iTotalRecords = iTotalRecords;
        this.iTotalDisplayRecords = iTotalDisplayRecords;
        this.rows = rows;
    }
}
