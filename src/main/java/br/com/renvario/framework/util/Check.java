package br.com.renvario.framework.util;

import java.util.Collection;

/**
 * Verificações estáticas usadas por todo o framework. Nenhuma lança exceção para null.
 */
public final class Check {

	private Check() {
	}

	public static boolean isNull(Object object) {
		return object == null;
	}

	public static boolean isNotNull(Object object) {
		return object != null;
	}

	/**
	 * Null, empty and whitespace-only text is blank.
	 */
	public static boolean isBlank(String value) {
		return value == null || value.trim().length() == 0;
	}

	public static boolean isNotBlank(String value) {
		return !isBlank(value);
	}

	@SuppressWarnings("rawtypes")
	public static boolean isNotEmpty(Collection collection) {
		return collection != null && !collection.isEmpty();
	}

	public static boolean isNotEmpty(Object[] array) {
		return array != null && array.length > 0;
	}

	public static boolean isEquals(Object first, Object second) {
		return first == null ? second == null : first.equals(second);
	}

	public static boolean isNotEquals(Object first, Object second) {
		return !isEquals(first, second);
	}

	/**
	 * True when the collection holds more than size elements.
	 */
	@SuppressWarnings("rawtypes")
	public static boolean gt(Collection collection, int size) {
		return collection != null && collection.size() > size;
	}

	@SuppressWarnings("rawtypes")
	public static boolean isCollectionType(Class klass) {
		return klass != null && Collection.class.isAssignableFrom(klass);
	}
}
