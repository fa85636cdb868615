package br.com.renvario.framework.jquery.datatable;

/**
 * Cria a linha da tabela para um objeto da lista.
 */
public interface JQueryDataTableRowFactory<K extends JQueryDataTableRow, T> {

    K createRow(T object);
}
