/*
 * Checks the JSF converters in both directions, using a mocked FacesContext and a plain UIInput.
 * refused asserts that an input the converter cannot handle raises ConverterException instead of
 * returning a value.
 */
package br.com.renvario.framework.converter.jsf;

import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;

import app.entity.Pessoa;
import java.util.Calendar;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;
import org.junit.Test;

public class JsfConvertersTest {
	FacesContext ctx = mock(FacesContext.class);
	UIInput c = new UIInput();

	/**
	 * A String goes through getAsObject and any other value through getAsString, so one helper
	 * covers both directions. Reaching fail means no exception was thrown.
	 */
	void refused(Converter v, Object o) {
		try {
			if (o instanceof String)
				v.getAsObject(ctx, c, (String) o);
			else
				v.getAsString(ctx, c, o);
			fail("" + o);
		} catch (ConverterException e) {
		}
	}

	@Test
	public void booleanInteger() {
		Converter b = new BooleanIntegerConverter();
		// Only "1" and "0" map to booleans. Other text gives null, null gives an empty string, and
		// a non-Boolean such as the Integer 1 is refused.
		assertEquals(true, b.getAsObject(ctx, c, "1"));
		assertEquals(false, b.getAsObject(ctx, c, "0"));
		assertEquals("1", b.getAsString(ctx, c, true));
		assertEquals("0", b.getAsString(ctx, c, false));
		assertNull(b.getAsObject(ctx, c, "2"));
		assertEquals("", b.getAsString(ctx, c, null));
		refused(b, 1);
	}

	@Test
	public void calendar() {
		Converter v = new CalendarConverter();
		// The format is hours and minutes separated by a colon. Text without the colon or
		// containing letters is refused, and a Date is refused even though a Calendar is accepted.
		Calendar cal = (Calendar) v.getAsObject(ctx, c, "08:30");
		assertEquals(8, cal.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, cal.get(Calendar.MINUTE));
		assertEquals("08:30", v.getAsString(ctx, c, cal));
		refused(v, "0830");
		refused(v, "ab:cd");
		assertEquals("", v.getAsString(ctx, c, null));
		refused(v, cal.getTime());
	}

	@Test
	public void genericEntity() {
		Converter v = new GenericEntityConverter();
		Pessoa p = new Pessoa("ana", 30, null);
		p.setId(7L);
		// The entity becomes its id as text, and converting "7" back returns the very same
		// instance rather than an equal copy. Blank text gives null.
		assertEquals("7", v.getAsString(ctx, c, p));
		assertSame(p, v.getAsObject(ctx, c, "7"));
		assertNull(v.getAsObject(ctx, c, " "));
		assertEquals("", v.getAsString(ctx, c, null));
	}
}
