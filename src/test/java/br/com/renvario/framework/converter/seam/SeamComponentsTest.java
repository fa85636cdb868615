/*
 * Checks that the Seam converters still give the same results as their JSF parents when passed a
 * null FacesContext, and that EnumController lists the genders.
 */
package br.com.renvario.framework.converter.seam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.entity.Pessoa;
import br.com.renvario.framework.controller.seam.EnumController;
import br.com.renvario.framework.enums.Gender;

import javax.faces.component.UIInput;

import org.junit.Test;

public class SeamComponentsTest {

	@Test
	public void seamConvertersAndEnumControllerDoTheirParentsJob() {
		UIInput field = new UIInput();
		Pessoa ana = new Pessoa("Ana", 30, null);
		ana.setId(7L);
		GenericEntityConverter entities = new GenericEntityConverter();
		// The round trips here need no FacesContext: entity to id and back to the same instance,
		// empty text to null, "08:30" through a Calendar and back, and "1" through a Boolean and
		// back.
		assertEquals("7", entities.getAsString(null, field, ana));
		assertSame(ana, entities.getAsObject(null, field, "7"));
		assertNull(entities.getAsObject(null, field, ""));
		CalendarConverter times = new CalendarConverter();
		assertEquals("08:30", times.getAsString(null, field, times.getAsObject(null, field, "08:30")));
		BooleanIntegerConverter flags = new BooleanIntegerConverter();
		assertEquals("1", flags.getAsString(null, field, flags.getAsObject(null, field, "1")));
		assertEquals(Boolean.FALSE, flags.getAsObject(null, field, "0"));
		// The array lists MALE then FEMALE.
		assertArrayEquals(new Gender[] { Gender.MALE, Gender.FEMALE }, new EnumController().getGenderArray());
	}
}
