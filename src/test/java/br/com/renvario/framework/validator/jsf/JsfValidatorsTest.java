/*
 * Checks the JSF validators that compare the validated value with another component of the same
 * form, found by the id given to setIdFor. Components become children of one UIForm through add,
 * and error runs a validator on field and returns the message summary, or null when it passes. The
 * target's submitted value is read and parsed first; its converted value counts only when nothing
 * is submitted, and an empty target has its own message.
 */
package br.com.renvario.framework.validator.jsf;

import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;

import app.entity.Pessoa;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import javax.faces.component.UIComponent;
import javax.faces.component.UIData;
import javax.faces.component.UIForm;
import javax.faces.component.UIInput;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;
import org.junit.Test;

public class JsfValidatorsTest {
	FacesContext ctx = mock(FacesContext.class);
	UIForm form = new UIForm();
	/**
	 * Declared after form, because add puts the component into form and field initializers run in
	 * order.
	 */
	UIInput field = add(new UIInput(), "a");

	<T extends UIComponent> T add(T c, String id) {
		c.setId(id);
		form.getChildren().add(c);
		// Returns c with its own type so callers keep the concrete component.
		return c;
	}

	String error(Validator v, Object value) {
		try {
			v.validate(ctx, field, value);
			return null;
		} catch (ValidatorException e) {
			return e.getFacesMessage().getSummary();
		}
	}

	Date d(String s) throws Exception {
		return new SimpleDateFormat("dd/MM/yyyy").parse(s);
	}

	<V extends ThanDateValidator> V date(V v) {
		// Points the validator at component b with the dd/MM/yyyy pattern, message m, and empty
		// for when b holds no date.
		v.setIdFor("b");
		v.setDatePattern("dd/MM/yyyy");
		v.setMessage("m");
		v.setMessageEmptyDate("empty");
		return v;
	}

	@Test
	public void empty() {
		UIData t = add(new UIData(), "t");
		EmptyValidator v = new EmptyValidator();
		v.setIdFor("t");
		v.setMessage("m");
		// The value passed is null in both calls: only the UIData's list matters, failing with m
		// when it is empty.
		t.setValue(Arrays.asList("x"));
		assertNull(error(v, null));
		t.setValue(Collections.emptyList());
		assertEquals("m", error(v, null));
	}

	@Test
	public void dates() throws Exception {
		UIInput b = add(new UIInput(), "b");
		ThanDateValidator g = date(new GreaterThanDateValidator()), l = date(new LessThanDateValidator());
		Date d1 = d("01/01/2020"), d2 = d("02/01/2020");
		b.setSubmittedValue("02/01/2020");
		// b is 02/01 and the value 01/01: greater passes as b is later, less fails; at equal dates
		// both fail until couldNotBeEquals is set false.
		assertNull(error(g, d1));
		assertEquals("m", error(l, d1));
		assertEquals("m", error(g, d2));
		assertEquals("m", error(l, d2));
		g.setCouldNotBeEquals(false);
		l.setCouldNotBeEquals(false);
		assertNull(error(g, d2));
		assertNull(error(l, d2));
		b.setSubmittedValue(null);
		// With nothing submitted, b's value d1 is used: against d2, less passes and greater fails.
		b.setValue(d1);
		assertNull(error(l, d2));
		assertEquals("m", error(g, d2));
		b.setValue(null);
		// With neither a submitted nor a converted value, the empty-date message is returned.
		assertEquals("empty", error(g, d1));
		b.setSubmittedValue("2020-01-02");
		// A submitted value not in the pattern gives a format message instead of m.
		assertEquals("A data 2020-01-02 n\u00e3o est\u00e1 no formato dd/MM/yyyy.", error(l, d1));
	}

	@Test
	public void greaterThanInteger() {
		UIInput b = add(new UIInput(), "b");
		GreaterThanIntegerValidator v = new GreaterThanIntegerValidator();
		v.setIdFor("b");
		v.setMessage("m");
		b.setSubmittedValue("10");
		// b is 10: the value passes up to 10 and fails at 11.
		assertNull(error(v, 10));
		assertEquals("m", error(v, 11));
		b.setSubmittedValue("");
		// A blank submission fails 5 and passes -1.
		assertEquals("m", error(v, 5));
		assertNull(error(v, -1));
		// already validated: its converted value
		b.setSubmittedValue(null);
		b.setValue(10);
		assertNull(error(v, 5));
		assertEquals("m", error(v, 11));
	}

	@Test
	public void someFieldFilled() {
		HtmlSelectOneMenu m1 = add(new HtmlSelectOneMenu(), "m1"), m2 = add(new HtmlSelectOneMenu(), "m2");
		SomeFieldFilledValidator v = new SomeFieldFilledValidator();
		// idFor can name several components separated by a comma and space; the check passes when
		// any one is filled.
		v.setIdFor("m1, m2");
		v.setMessage("m");
		assertEquals("m", error(v, null));
		m2.setSubmittedValue("S");
		assertNull(error(v, null));
		// Seam's no-selection marker and an empty string count as unfilled, and an entity value
		// counts only once it has an id.
		m1.setSubmittedValue("org.jboss.seam.ui.NoSelectionConverter.noSelectionValue");
		m2.setSubmittedValue("");
		assertEquals("m", error(v, null));
		Pessoa p = new Pessoa("ana", 30, null);
		m2.setSubmittedValue(null);
		m2.setValue(p);
		assertEquals("m", error(v, null));
		p.setId(1L);
		assertNull(error(v, null));
	}

	@Test
	public void sugestionBox() {
		// Passes only an entity with an id: an unsaved entity or a plain string gets the message.
		SugestionBoxValidator v = new SugestionBoxValidator();
		v.setMessage("m");
		Pessoa p = new Pessoa("ana", 30, null);
		assertEquals("m", error(v, p));
		assertEquals("m", error(v, "ana"));
		p.setId(1L);
		assertNull(error(v, p));
	}
}
