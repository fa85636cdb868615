/*
 * Validates a bean that carries each custom constraint through Hibernate Validator's
 * ClassValidator, and compares the sorted names of the failing properties. The default bean
 * passes. Each later variant breaks or relaxes specific fields.
 */
package br.com.renvario.framework.hibernate.validator;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.Date;
import java.util.TreeSet;
import org.hibernate.validator.ClassValidator;
import org.hibernate.validator.InvalidValue;
import org.junit.Test;

public class ConstraintsTest {
	/**
	 * A day in milliseconds; the default data is one day ahead, which satisfies MinDateNow.
	 */
	static final long DAY = 86400000L;

	/**
	 * This class-level constraint fails with no property name, which String.valueOf turns into
	 * "null".
	 */
	@AtLeastOneFieldFilled(first = "fone", second = "celular")
	public static class Bean {
		@CPF String cpf = "52998224725";
		@CPF(formatted = true) String cpfF = "529.982.247-25";
		@CNPJ String cnpj = "11222333000181";
		@CNPJ(formatted = true) String cnpjF = "11.222.333/0001-81";
		@Telefone String fone = "1134567890";
		@Telefone(formatted = true) String celular = " ";
		@MinAge Date nascimento = born(30, 0);
		@MinDateNow Date data = new Date(System.currentTimeMillis() + DAY);

		public String getFone() {
			return fone;
		}

		public String getCelular() {
			return celular;
		}
	}

	/**
	 * Returns the date the given number of years ago, shifted by days. For example, born(18, 1) is
	 * one day short of 18 years and born(18, -1) is one day past.
	 */
	static Date born(int years, int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.YEAR, -years);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTime();
	}

	String invalid(Bean b) {
		TreeSet<String> names = new TreeSet<String>();
		for (InvalidValue v : new ClassValidator<Bean>(Bean.class).getInvalidValues(b))
			names.add(String.valueOf(v.getPropertyName()));
		return names.toString();
	}

	@Test
	public void constraints() {
		Bean b = new Bean();
		assertEquals("[]", invalid(b));
		// Each change breaks one property: a wrong check digit, a plain value in a formatted
		// field, punctuation in a plain phone field, a plain phone in a formatted one, an age one
		// day under 18, and a date in the past.
		b.cpf = "52998224724";
		b.cpfF = "52998224725";
		b.cnpj = "11222333000180";
		b.cnpjF = "11222333000181";
		b.fone = "(11) 3456-7890";
		b.celular = "1134567890";
		b.nascimento = born(18, 1);
		b.data = new Date(System.currentTimeMillis() - DAY);
		assertEquals("[celular, cnpj, cnpjF, cpf, cpfF, data, fone, nascimento]", invalid(b));
		b = new Bean();
		// A formatted CPF fails in a plain field, swapped check digits fail, fone may be null
		// while celular is filled, and a birth one day past 18 years passes.
		b.cpf = "529.982.247-25";
		b.cpfF = "529.982.247-52";
		b.cnpj = "11222333000118";
		b.cnpjF = "11.222.333/0001-18";
		b.celular = "(11) 3456-7890";
		b.fone = null;
		b.nascimento = born(18, -1);
		assertEquals("[cnpj, cnpjF, cpf, cpfF]", invalid(b));
		b = new Bean();
		// Empty strings and null dates pass the field constraints; only the rule requiring one
		// phone fails, reported as [null].
		b.fone = null;
		b.celular = null;
		b.cpf = b.cnpj = b.cpfF = b.cnpjF = "";
		b.nascimento = b.data = null;
		assertEquals("[null]", invalid(b));
	}
}
