/*
 * Drives the VRaptor Pessoa CRUD through requests to a WebApp started once for the class, and
 * compares the text each page renders. get returns a page's text. redirect runs an action together
 * with the page it is expected to land on and returns that page's text, which ends with the queued
 * message as an INFO: or ERROR: entry. The data starts from the six seeded rows named in the class
 * comment.
 */
package br.com.renvario.framework.controller.vraptor;

import static br.com.renvario.framework.vraptor.WebApp.get;
import static br.com.renvario.framework.vraptor.WebApp.redirect;
import static org.junit.Assert.assertEquals;

import br.com.renvario.framework.message.Bundle;
import br.com.renvario.framework.vraptor.WebApp;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * The application's app.vraptor.PessoaController over its DAO and business, in VRaptor. Seeded:
 * ana(1) bia(2) dani(3) dora(4) duda(5) zoe(6).
 */
public class VRaptorCrudControllerTest {

	@ClassRule
	public static WebApp webApp = new WebApp();

	@Test
	public void includesTheFilterAndTheOperationAndRedirectsToListOnSuccess() throws Exception {
		// The name filter matches from the start of the name: "b" finds only bia among ana, bia,
		// dani, dora, duda and zoe.
		assertEquals("entityForSearch=b;pessoaList=[bia];", get("/pessoa/list?entityForSearch.nome=b"));
		assertEquals("operation=view;", get("/pessoa/view?entity.id=2"));
		assertEquals("operation=insert;", get("/pessoa/insert"));
		assertEquals("operation=edit;t=bia;", get("/pessoa/edit/2"));
		// After a successful save, update or delete, the list page shows no filter and an empty
		// list, followed by the success text from the bundle.
		String list = "entityForSearch=null;pessoaList=[];";
		assertEquals(list + "INFO:" + Bundle.get("insert.sucess") + ";", redirect("/pessoa/save?entity.nome=eva&entity.idade=30", "/pessoa/list"));
		assertEquals(list + "INFO:" + Bundle.get("update.sucess") + ";", redirect("/pessoa/update?entity.id=1&entity.nome=alice", "/pessoa/list"));
		assertEquals(list + "INFO:" + Bundle.get("delete.sucess") + ";", redirect("/pessoa/delete?entity.id=6", "/pessoa/list"));
		// Worked example of prefix matching after the three changes (ana renamed alice, eva added,
		// zoe deleted): "a" matches only alice even though bia and dani contain an a, and "z" now
		// matches nothing.
		assertEquals("entityForSearch=a;pessoaList=[alice];", get("/pessoa/list?entityForSearch.nome=a"));
		assertEquals("entityForSearch=e;pessoaList=[eva];", get("/pessoa/list?entityForSearch.nome=e"));
		assertEquals("entityForSearch=z;pessoaList=[];", get("/pessoa/list?entityForSearch.nome=z"));
	}

	@Test
	public void goesBackToTheFormWithTheEntityOnError() throws Exception {
		// A negative age makes every action fail with the same error. Insert returns to its form
		// with the submitted name, edit returns to its form showing the stored name bia rather
		// than the submitted neg, and delete returns to the list.
		String error = "ERROR:idade negativa;";
		assertEquals("operation=insert;t=neg;" + error, redirect("/pessoa/save?entity.nome=neg&entity.idade=-1", "/pessoa/insert"));
		assertEquals("operation=edit;t=bia;" + error, redirect("/pessoa/update?entity.id=2&entity.nome=neg&entity.idade=-1", "/pessoa/edit/2"));
		assertEquals("entityForSearch=null;pessoaList=[];" + error, redirect("/pessoa/delete?entity.id=2&entity.idade=-1", "/pessoa/list"));
		// The failed update and delete left bia in place under its old name.
		assertEquals("entityForSearch=b;pessoaList=[bia];", get("/pessoa/list?entityForSearch.nome=b"));
	}

	@Test
	public void writesThePageOfRowsAsJQueryDataTableJson() throws Exception {
		// table answers jQuery DataTables paging. Over the three names starting with d (dani,
		// dora, duda), iDisplayStart 1 with iDisplayLength 2 skips dani and returns DORA and DUDA.
		// sEcho is sent back unchanged, and both totals count all three matches.
		String page = "\"rows\":[{\"nome\":\"DORA\"},{\"nome\":\"DUDA\"}]}";
		assertEquals("{\"sEcho\":3,\"iTotalRecords\":3,\"iTotalDisplayRecords\":3," + page,
				json("/pessoa/table?entityForSearch.nome=d&sEcho=3&iDisplayStart=1&iDisplayLength=2"));
		assertEquals("{\"sEcho\":3,\"iTotalRecords\":3,\"iTotalDisplayRecords\":3," + page,
				json("/home/table?sEcho=3&iDisplayStart=1&iDisplayLength=2"));
		// An iDisplayLength of -1 returns every row from the start. substring(8) drops the leading
		// "rows":[ from page so that DANI can be placed in front of DORA and DUDA.
		assertEquals("{\"sEcho\":1,\"iTotalRecords\":3,\"iTotalDisplayRecords\":3,\"rows\":[{\"nome\":\"DANI\"}," + page.substring(8),
				json("/home/table?sEcho=1&iDisplayStart=0&iDisplayLength=-1"));
	}

	/**
	 * Removes all whitespace so that the comparison ignores how the JSON is laid out.
	 */
	private static String json(String path) throws Exception {
		return get(path).replaceAll("\\s", "");
	}
}
