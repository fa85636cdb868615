/*
 * Checks ReflectUtil setting and reading properties by dotted path, converting string values to
 * the target type, and parsing dates only with a pattern set beforehand.
 */
package br.com.renvario.framework.util;

import static org.junit.Assert.*;

import app.entity.Pessoa;
import br.com.renvario.framework.exception.ReflectException;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class ReflectUtilTest {
	/**
	 * Day reaches its date through accessors, while Raw has only bare package fields.
	 */
	public static class Day {
		private Date date;

		public Date getDate() { return date; }
		public void setDate(Date v) { date = v; }
	}

	public static class Raw {
		Integer count;
		Raw next;
	}

	@Test
	public void setAndGetByPath() throws Exception {
		Pessoa p = new Pessoa();
		ReflectUtil r = new ReflectUtil();
		// Reading through a null Endereco gives null rather than failing, and set creates the
		// missing Endereco on its way to cidade.
		assertNull(r.get(p, "endereco.cidade"));
		r.set(p, "endereco.cidade", "Recife");
		r.set(p, "idade", "30");
		assertEquals("Recife", p.getEndereco().getCidade());
		assertEquals(Integer.valueOf(30), p.getIdade());
		assertEquals("Recife", r.get(p, "endereco.cidade"));
		Raw raw = new Raw();
		// With the fourth argument false, set still reaches Raw's bare fields, creates next and
		// converts "5" to Integer.
		r.set(raw, "next.count", "5", false);
		assertEquals(Integer.valueOf(5), raw.next.count);
		try {
			// A Long is not converted to Integer: set throws ReflectException and the old value
			// stays.
			r.set(p, "idade", 30L);
			fail();
		} catch (ReflectException e) {
			assertEquals(Integer.valueOf(30), p.getIdade());
		}
	}

	@Test
	public void dates() throws Exception {
		Day d = new Day();
		new ReflectUtil().setDatePattern("dd/MM/yyyy").set(d, "date", "12/03/1985");
		assertEquals(new GregorianCalendar(1985, 2, 12).getTime(), d.getDate());
		try {
			// 31/02 is rejected instead of rolling over into March, and the message names the
			// value, pattern, field and class.
			new ReflectUtil().setDatePattern("dd/MM/yyyy").set(d, "date", "31/02/2020");
			fail();
		} catch (ReflectException e) {
			assertEquals("O valor 31/02/2020 não está no formato dd/MM/yyyy para o campo date da classe " + Day.class.getName() + ".", e.getMessage());
		}
		try {
			// With no pattern set, a date string fails with IllegalArgumentException, not
			// ReflectException.
			new ReflectUtil().set(d, "date", "12/03/1985");
			fail();
		} catch (IllegalArgumentException e) {
		}
	}
}
