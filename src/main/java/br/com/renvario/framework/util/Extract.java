package br.com.renvario.framework.util;

import br.com.renvario.framework.entity.EntityBase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Extrai o texto e o valor numérico de um objeto para as células de uma planilha.
 */
public final class Extract {

	private static final String DATE_PATTERN = "dd/MM/yyyy";

	private Extract() {
	}

	/**
	 * Dates as dd/MM/yyyy, an entity by its label, anything else by toString.
	 */
	public static String value(Object object) {
		if (object instanceof Calendar) {
			object = ((Calendar) object).getTime();
		}
		if (object instanceof Date) {
			return new SimpleDateFormat(DATE_PATTERN).format((Date) object);
		}
		if (object instanceof EntityBase) {
			return ((EntityBase) object).getLabel();
		}
		return String.valueOf(object);
	}

	/**
	 * A Number, or text that reads as one, as Double; anything else gives null.
	 */
	public static Double numericValue(Object object) {
		if (object instanceof Number) {
			return ((Number) object).doubleValue();
		}
		if (object instanceof String) {
			try {
				return Double.valueOf(((String) object).trim());
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return null;
	}
}
