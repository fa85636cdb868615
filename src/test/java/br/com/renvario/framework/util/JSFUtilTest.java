/*
 * Checks the SelectItem lists JSFUtil builds, fixed yes and no lists for booleans and for "S"/"N"
 * strings, and lists from entities, each rendered by text as value=label pairs.
 */
package br.com.renvario.framework.util;

import static org.junit.Assert.*;

import app.entity.Pessoa;
import java.util.Arrays;
import java.util.List;
import javax.faces.model.SelectItem;
import org.junit.Test;

public class JSFUtilTest {

	String text(List<SelectItem> items) {
		StringBuilder s = new StringBuilder();
		for (SelectItem i : items)
			s.append(i.getValue()).append('=').append(i.getLabel()).append(';');
		return s.toString();
	}

	@Test
	public void items() {
		assertEquals("true=Sim;false=N\u00e3o;", text(JSFUtil.getBooleanSelectItens()));
		// Unlike the boolean list, the string list begins with a null value and an empty label.
		assertEquals("null=;S=Sim;N=N\u00e3o;", text(JSFUtil.getStringBooleanSelectItens()));
		Pessoa ana = new Pessoa("ana", 30, null);
		List<Pessoa> ps = Arrays.asList(ana, new Pessoa("bia", 20, null));
		List<SelectItem> items = JSFUtil.entity2SelectItem(ps);
		assertEquals("ana=ana;bia=bia;", text(items));
		// An entity item carries the entity itself as its value; the overload with a label adds a
		// leading null item with that label.
		assertSame(ana, items.get(0).getValue());
		assertEquals("null=Escolha;ana=ana;bia=bia;", text(JSFUtil.entity2SelectItem(ps, "Escolha")));
	}
}
