package br.com.renvario.framework.dsl.date;

import java.util.Date;

/**
 * DSL de datas: DateDsl.date().toDate() é o momento atual.
 */
public final class DateDsl {

	private final Date date;

	private DateDsl(Date date) {
		this.date = date;
	}

	public static DateDsl date() {
		return new DateDsl(new Date());
	}

	public Date toDate() {
		return date;
	}
}
