package br.com.renvario.framework.vraptor.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import org.junit.Test;

public class ConvertersTest {

	private final CustomBigDecimalConverter decimal = new CustomBigDecimalConverter();
	private final CustomDoubleConverter real = new CustomDoubleConverter();
	private final CustomIntegerConverter integer = new CustomIntegerConverter();
	private final CustomBooleanConverter bool = new CustomBooleanConverter();

	@Test
	public void readsBrazilianAndPlainNumbersAndBooleans() {
		assertEquals(new BigDecimal("1234.56"), decimal.convert("1.234,56", BigDecimal.class, null));
		assertEquals(new BigDecimal("12.5"), decimal.convert("12,5", BigDecimal.class, null));
		assertEquals(new BigDecimal("12.5"), decimal.convert("12.5", BigDecimal.class, null));
		assertEquals(Double.valueOf(1234.56), real.convert("1.234,56", Double.class, null));
		assertEquals(Double.valueOf(12.5), real.convert("12,5", Double.class, null));
		assertEquals(Double.valueOf(12.5), real.convert("12.5", Double.class, null));
		assertEquals(Integer.valueOf(1234), integer.convert("1.234", Integer.class, null));
		assertEquals(Boolean.TRUE, bool.convert("true", Boolean.class, null));
		assertEquals(Boolean.FALSE, bool.convert("x", Boolean.class, null));
	}

	@Test
	public void givesNullForEmptyOrNonNumericText() {
		for (String text : new String[] { null, "" }) {
			assertNull(decimal.convert(text, BigDecimal.class, null));
			assertNull(real.convert(text, Double.class, null));
			assertNull(integer.convert(text, Integer.class, null));
			assertNull(bool.convert(text, Boolean.class, null));
		}
		assertNull(decimal.convert("abc", BigDecimal.class, null));
		assertNull(real.convert("abc", Double.class, null));
		assertNull(integer.convert("1,5", Integer.class, null));
	}
}
