package br.com.renvario.framework.jquery.datatable;

/**
 * Uma linha da tabela do jQuery DataTables; seus campos sao serializados em JSON.
 */
public interface JQueryDataTableRow {
}
