/*
 * Checks that the Seam validators give the same results as their JSF counterparts, each finding
 * its target through findComponent on a mocked component. field gives an input a submitted value
 * and registers it under an id, so one mock answers every lookup. check runs a validator with a
 * null FacesContext and returns the message summary, or null when it passes.
 */
package br.com.renvario.framework.validator.seam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import app.entity.Pessoa;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.faces.component.UIComponent;
import javax.faces.component.UIData;
import javax.faces.component.UIInput;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import org.junit.Test;

public class SeamValidatorsTest {

	/**
	 * As a Mockito mock, findComponent answers null for any id not stubbed in field or for the
	 * table.
	 */
	private final UIComponent component = mock(UIComponent.class);

	private String check(Validator validator, Object value) {
		try {
			validator.validate(null, component, value);
			return null;
		} catch (ValidatorException e) {
			return e.getFacesMessage().getSummary();
		}
	}

	private UIInput field(String id, UIInput input, String submitted) {
		input.setSubmittedValue(submitted);
		when(component.findComponent(id)).thenReturn(input);
		return input;
	}

	@Test
	public void seamValidatorsDoTheirParentsJob() throws Exception {
		// End 10/01 against start 05/01: greater passes, less fails with its message.
		field("fim", new UIInput(), "10/01/2020");
		field("idade", new UIInput(), "3");
		UIInput menu = field("menu", new HtmlSelectOneMenu(), "");
		when(component.findComponent("tabela")).thenReturn(mock(UIData.class));
		Date start = new SimpleDateFormat("dd/MM/yyyy").parse("05/01/2020");

		GreaterThanDateValidator greaterDate = new GreaterThanDateValidator();
		greaterDate.setIdFor("fim");
		greaterDate.setDatePattern("dd/MM/yyyy");
		assertNull(check(greaterDate, start));
		LessThanDateValidator lessDate = new LessThanDateValidator();
		lessDate.setIdFor("fim");
		lessDate.setDatePattern("dd/MM/yyyy");
		lessDate.setMessage("depois do fim");
		assertEquals("depois do fim", check(lessDate, start));

		GreaterThanIntegerValidator greaterInteger = new GreaterThanIntegerValidator();
		greaterInteger.setIdFor("idade");
		greaterInteger.setMessage("maior");
		// idade has 3 submitted: 2 passes and 5 fails.
		assertNull(check(greaterInteger, 2));
		assertEquals("maior", check(greaterInteger, 5));

		EmptyValidator empty = new EmptyValidator();
		empty.setIdFor("tabela");
		empty.setMessage("vazia");
		// The mocked table's value is null, which counts as empty.
		assertEquals("vazia", check(empty, null));

		SomeFieldFilledValidator someField = new SomeFieldFilledValidator();
		someField.setIdFor("menu");
		someField.setMessage("escolha");
		assertEquals("escolha", check(someField, null));
		// The same input the mock returns is changed, so the next lookup sees "1" and passes.
		menu.setSubmittedValue("1");
		assertNull(check(someField, null));

		SugestionBoxValidator sugestion = new SugestionBoxValidator();
		sugestion.setMessage("sugerida");
		Pessoa ana = new Pessoa("Ana", 30, null);
		assertEquals("sugerida", check(sugestion, ana));
		ana.setId(1L);
		assertNull(check(sugestion, ana));
	}
}
