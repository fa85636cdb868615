/*
 * One jQuery DataTable row: the person's name in capitals.
 */
package app.vraptor;

import app.entity.Pessoa;
import br.com.renvario.framework.jquery.datatable.JQueryDataTableRow;
import br.com.renvario.framework.jquery.datatable.JQueryDataTableRowFactory;

public class PessoaRow implements JQueryDataTableRow {

	String nome;

	public static class Factory implements JQueryDataTableRowFactory<PessoaRow, Pessoa> {

		public PessoaRow createRow(Pessoa pessoa) {
			PessoaRow row = new PessoaRow();
			// The name must not be null here; "dora" becomes "DORA".
			row.nome = pessoa.getNome().toUpperCase();
			return row;
		}
	}
}
