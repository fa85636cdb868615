package br.com.renvario.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Conversões de datas
 */
public final class DateUtil {

	private DateUtil() {
	}

	/**
	 * Parses strictly: "31/02/2020" with "dd/MM/yyyy" is refused instead of rolling over.
	 */
	public static Date convertToDate(String pattern, String value) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		return format.parse(value);
	}
}
