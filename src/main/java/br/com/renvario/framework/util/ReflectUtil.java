/*
 * Reads and writes object properties by alias and resolves their types, where a dotted alias such
 * as "address.city" walks nested objects one level at a time. Each public entry point splits the
 * alias on the dot and recurses through a private ManyLevel method. Objects are reached through
 * Mirror, either by get/set accessors or directly by field. Writing converts String values to the
 * field's type and creates missing intermediate objects. Date conversion needs setDatePattern
 * first, and that pattern is instance state used by every later set call.
 */
package br.com.renvario.framework.util;

import br.com.renvario.framework.exception.ReflectException;
import br.com.renvario.framework.message.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import net.vidageek.mirror.dsl.Mirror;

public final class ReflectUtil {

	/**
	 * Used both as a plain substring and inside the character class "[.]", so split treats it as a
	 * literal dot rather than the regex wildcard.
	 */
	private String		DELIMITATOR						= ".";

	private String 		datePattern						= null;

	public ReflectUtil setDatePattern(String datePattern) {
		this.datePattern = datePattern;
		return this;
	}

	public void set(Object instance, String alias, Object value)
			throws ReflectException {

		set(instance, alias, value, true);
	}

	public void set(Object instance, String alias, Object value,
			boolean useAcessores) throws ReflectException {

		// A null value leaves the target untouched, including any intermediate objects along a
		// dotted path.
		if (value == null) {
			return;
		}

		if (alias.indexOf(DELIMITATOR) == -1) {
			setValue(instance, alias, value, useAcessores);
		} else {

			setValueOfManyLevel(instance,
					alias.split("[" + DELIMITATOR + "]"), 0,
					value, useAcessores);
		}
	}

	private void setValue(Object target, String fieldName, Object value,
			boolean useAcessores) throws ReflectException {

		Class type = getType(target.getClass(), fieldName, useAcessores);

		if (Check.isNotNull(type)) {

			// Only a String or an object of exactly the field's class is accepted; an Integer
			// passed for a Long field is rejected.
			if (!String.class.equals(value.getClass())
					&& !type.equals(value.getClass())) {

				StringBuffer sb = new StringBuffer();
				sb.append("Type of field " + fieldName + " on "
						+ target.getClass().getSimpleName() + " is "
						+ type.getSimpleName());
				sb.append(" and the value you pass is "
						+ value.getClass().getSimpleName()
						+ ". Please use String or " + type.getSimpleName()
						+ " value");

				throw new ReflectException(sb.toString());
			}

			Object typedValue = value;

			// String values are converted to the field type (dates via pattern, others via constructor)
			if (!type.equals(value.getClass())) {

				if (type.equals(Date.class)) {

					// Dates need the pattern set through setDatePattern; without it, a String for
					// a Date field fails here.
					if (Check.isNull(datePattern)) {
						throw new IllegalArgumentException("Please set Date Pattern");
					}

					try {

						typedValue = DateUtil.convertToDate(datePattern, value.toString());

					} catch (ParseException e) {

						throw new ReflectException(Bundle.get("reflect.parse.date",
								value.toString(), datePattern, target
										.getClass().getName(), fieldName));
					}

				} else if(!type.equals(Collection.class)){
					// Other types are built by a one-argument constructor taking the String, e.g.
					// "42" becomes new Integer("42") for an Integer field.
					typedValue = new Mirror().on(type)
						.invoke().constructor().withArgs(value);
				}
			}

			if (Check.isNotNull(typedValue)) {

				if (useAcessores) {
					new Mirror().on(target).invoke().setterFor(fieldName)
							.withValue(typedValue);
				} else {
					new Mirror().on(target).set().field(fieldName)
							.withValue(typedValue);
				}
			}
		}
	}

	private void setValueOfManyLevel(Object target, String[] levels,
			int indexOfLevel, Object value, boolean useAcessores)
			throws ReflectException {

		// At the last level the value is set on the current object, unless that object is a
		// Collection, in which case nothing is written.
		if (indexOfLevel == levels.length - 1) {

			if (!(target instanceof Collection)) {
				setValue(target, levels[indexOfLevel], value, useAcessores);
			}
		} else {

			// Each level before the last is read and, if null, created. Setting "address.city" on
			// a person with no address therefore first stores a new address.
			Object nextTarget = createNewInstanceOfAtributeIfNotExists(target,
					levels[indexOfLevel], useAcessores);

			setValueOfManyLevel(nextTarget, levels, indexOfLevel + 1, value,
					useAcessores);
		}
	}

	public Object get(Object instance, String alias) {
		return get(instance, alias, true);
	}

	public Object get(Object instance, String alias, boolean useAcessores) {

		if (alias.indexOf(DELIMITATOR) == -1) {
			return getValue(instance, alias, useAcessores);
		}

		return getValueOfManyLevel(instance,
				alias.split("[" + DELIMITATOR + "]"), 0,
				useAcessores);
	}

	private Object getValue(Object target, String fieldName, boolean useAcessores) {

		if(useAcessores) {
			return new Mirror()
				.on(target).invoke().getterFor(fieldName);
		}

		return new Mirror()
			.on(target).get().field(fieldName);
	}

	private Object getValueOfManyLevel(Object target, String[] levels, int indexOfLevel, boolean useAcessores) {

		if(indexOfLevel < levels.length - 1) {

			Object newTarget = getValue(target, levels[indexOfLevel], useAcessores);

			// A null intermediate ends the walk with null, so get(person, "address.city") returns
			// null when address is unset instead of failing.
			if(Check.isNull(newTarget)) {
				return null;
			}

			return getValueOfManyLevel(newTarget, levels, indexOfLevel + 1, useAcessores);
		}

		return getValue(target, levels[indexOfLevel], useAcessores);
	}

	public Class getType(Class klass, String alias) {
		return getType(klass, alias, true);
	}

	public Class getType(Class klass, String alias, boolean useAcessores) {

		if (alias.indexOf(DELIMITATOR) == -1) {
			return getTypeOf(klass, alias, useAcessores);
		}

		return getTypeOfManyLevel(klass, alias.split("[" + DELIMITATOR + "]"), 0, useAcessores);
	}

	private Class getTypeOf(Class klass, String fieldName, boolean useAcessores) {

		if(useAcessores) {

			// The getter name comes from mountGetFieldName, so the type is the return type of a
			// no-arg method such as getName for "name".
			Method method = new Mirror().on(klass).reflect()
					.method(mountGetFieldName(fieldName)).withoutArgs();

			if (Check.isNotNull(method)) {
				return method.getReturnType();
			}

			return null;
		}

		return new Mirror().on(klass).reflect().field(fieldName).getType();
	}

	private Class getTypeOfManyLevel(Class klass, String[] levels, int indexOfLevel, boolean useAcessores) {

		if(indexOfLevel != levels.length - 1) {

			// Each level's type becomes the class searched for the next name, e.g. Person and then
			// Address for "address.city".
			Class destination = getType(klass, levels[indexOfLevel], useAcessores);

			if(Check.isNull(destination)) {
				return null;
			}

			return getTypeOfManyLevel(destination, levels, indexOfLevel + 1, useAcessores);
		}

		return getType(klass, levels[indexOfLevel], useAcessores);
	}

	public List<Field> getAllFields(Object instance) {
		return getAllFields(instance.getClass());
	}

	public List<Field> getAllFields(Class klass) {
		return new Mirror()
			.on(klass).reflectAll().fields();
	}

	private Object createNewInstanceOfAtributeIfNotExists(Object target,
			String fieldName, boolean useAcessores) throws ReflectException {

		Class typeOfField = getType(target.getClass(), fieldName, useAcessores);
		Object instanceOfField = null;

		if(useAcessores) {
			instanceOfField = new Mirror()
				.on(target)
				.invoke().getterFor(fieldName);
		} else {
			instanceOfField = new Mirror().on(target).get().field(fieldName);
		}

		// The new instance has exactly the type found by getType, so the type check in setValue
		// accepts it. That type must have a no-arg constructor.
		if (instanceOfField == null) {
			instanceOfField = new Mirror().on(typeOfField).invoke().constructor().withoutArgs();
			setValue(target, fieldName, instanceOfField, useAcessores);
		}

		return instanceOfField;
	}

	private String mountGetFieldName(String fieldName) {

		// Only the first character is upper-cased: "city" becomes "getCity".
		return "get" +
				fieldName.substring(0, 1).toUpperCase()
				+ fieldName.substring(1);
	}
}
