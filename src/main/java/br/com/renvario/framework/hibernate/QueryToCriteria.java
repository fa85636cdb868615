/*
 * Builds a JPA query over the example entity's class from the values already set on that entity.
 * Each named field, which may be a dotted path, becomes a condition only when its value is
 * non-null and non-blank; a dotted path also adds one left join per segment before the last.
 * Joins, conditions and orders pile up in lists through chained add calls. createQuery then joins
 * these pieces into select, joins, "where 1 = 1", conditions and order by, and binds each value by
 * position. Values and declared types come from reflection through Mirror, walking nested objects
 * along the path.
 */
package br.com.renvario.framework.hibernate;

import br.com.renvario.framework.util.Check;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import net.vidageek.mirror.dsl.Mirror;

import org.apache.commons.lang.StringUtils;

@SuppressWarnings({ "rawtypes", "unchecked" })
public final class QueryToCriteria {

	// Alias of the queried entity; undotted conditions, the first join of every path and every
	// order all hang off it.
	private static final String ROOT_ALIAS = "root";

	private EntityManager entityManager;

	private Object entity;

	// Holds only the select head; createQuery works on a copy, so repeated calls start from the
	// same text.
	private StringBuffer sql;

	// Renders "alias.field direction", with the direction appended exactly as passed in.
	private static final class Order {
		private String alias;
		private String fieldName;
		private String order;

		public String getSqlOrder() {
			StringBuilder stringBuilder = new StringBuilder();

			stringBuilder.append(alias);
			stringBuilder.append(".");
			stringBuilder.append(fieldName);
			stringBuilder.append(" ").append(order);

			return stringBuilder.toString();
		}

		public Order(String alias, String fieldName, String order) {
			this.alias = alias;
			this.fieldName = fieldName;
			this.order = order;
		}
	}

	// One condition; position is its 1-based bind number and must match the order of its "?" in
	// the query text.
	private static final class Param {
		private Integer position;
		private String alias;
		private String fieldName;
		private Object fieldValue;
		private Class fieldClass;
		private boolean enableLike;

		public Param(Integer position, String alias, String fieldName, Object fieldValue, Class fieldClass, boolean enableLike) {
			this.position = position;
			this.alias = alias;
			this.fieldName = fieldName;
			this.fieldValue = fieldValue;
			this.fieldClass = fieldClass;
			this.enableLike = enableLike;
		}

		public Integer getPosition() {
			return position;
		}

		private boolean isStringField() {
			return fieldClass.equals(String.class);
		}

		/**
		 * Example: String field nome with like gives " AND lower(root.nome) like ? ", while a Long
		 * id under alias a1 gives " AND a1.id = ? ".
		 */
		public String getSqlParam() {
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(" AND ");
			if (isStringField()) {
				stringBuilder.append("lower(");
			}
			stringBuilder.append(alias).append(".").append(fieldName);
			if (isStringField()) {
				stringBuilder.append(") ");
				stringBuilder.append(enableLike ? "like" : "=").append(" ? ");
			} else {
				stringBuilder.append(" = ? ");
			}
			return stringBuilder.toString();
		}

		/**
		 * Mirrors getSqlParam: String values are lower-cased to match lower(...) on the column,
		 * and like adds a trailing "%", so "Ab" becomes "ab%", a prefix match; other types are
		 * bound unchanged.
		 */
		public Object getSqlParamValue() {
			if (isStringField()) {
				if (enableLike) {
					return fieldValue.toString().toLowerCase().concat("%");
				} else {
					return fieldValue.toString().toLowerCase();
				}
			} else {
				return fieldValue;
			}
		}
	}

	// Renders one " left join parentAlias.relationship alias" fragment.
	private static final class Join {
		private String rootAlias;
		private String relationshipName;
		private String alias;

		public Join(String rootAlias, String relationshipName, String alias) {
			this.rootAlias = rootAlias;
			this.relationshipName = relationshipName;
			this.alias = alias;
		}

		public String getLeftJoin() {
			return getSqlJoin("left");
		}

		private String getSqlJoin(String param) {
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(" ").append(param).append(" join ");
			stringBuilder.append(rootAlias).append(".").append(relationshipName).append(" ").append(alias);
			return stringBuilder.toString();
		}

	}

	// Kept in the order added; each join can name an alias created by the join before it, so the
	// order must be kept when appending.
	private Collection<Join> avalibleJoins = new ArrayList<Join>();

	private Collection<Param> params = new ArrayList<Param>();

	private Collection<Order> orders = new ArrayList<Order>();

	// Next bind position; starts at 1 and advances only when a condition is actually kept, so
	// skipped blank fields leave no gaps.
	private Integer paramCount = 1;

	// Counter behind the a1, a2, ... join aliases; it never resets, so every alias stays unique
	// within one builder.
	private Integer joinCount = 1;

	public QueryToCriteria(EntityManager entityManager, Object entity) {
		this.entityManager = entityManager;
		this.entity = entity;
		// The entity name in the query is the class's simple name, so the entity must not be null.
		sql = new StringBuffer(" select " + ROOT_ALIAS + " from " + entity.getClass().getSimpleName() + " " + ROOT_ALIAS
				+ " ");
	}

	public QueryToCriteria(EntityManager entityManager, Object entity, String[] paramsName) {
		this(entityManager, entity);
		addParameteres(paramsName);
	}

	private String getNextAliasName() {
		return "a" + joinCount++;
	}

	public QueryToCriteria addParameteres(String[] fieldNames) {
		return addParameteres(fieldNames, false);
	}

	public QueryToCriteria addParameteres(String[] fieldNames, boolean enableLike) {
		for (int i = 0; i < fieldNames.length; i++) {
			addParameter(fieldNames[i], enableLike);
		}

		return this;
	}

	public QueryToCriteria addParameter(String fieldName) {
		return addParameter(fieldName, false);
	}

	// Reads the field's value on the example entity, skips it when empty, and otherwise records
	// the joins and one condition.
	public QueryToCriteria addParameter(String fieldName, boolean enableLike) {

		String rootAlias = ROOT_ALIAS;

		Object fieldValue = getValue(entity, fieldName);

		// A null, empty or whitespace-only value adds no condition and uses no position, so unset
		// example fields do not filter.
		if ((fieldValue == null) || (StringUtils.isBlank(fieldValue.toString()))) {
			return this;
		}

		// Example: "a.b.c" on a fresh builder adds "left join root.a a1" and "left join a1.b a2",
		// and the condition then reads a2.c; a second path such as "a.b.d" adds its own two joins,
		// a3 and a4.
		if (StringUtils.contains(fieldName, ".")) {
			String[] complexFieldName = fieldName.split("[.]");
			for (int i = 0; i < complexFieldName.length; i++) {
				if (i < (complexFieldName.length - 1)) {
					String newAlias = getNextAliasName();
					avalibleJoins.add(new Join(rootAlias, complexFieldName[i], newAlias));
					rootAlias = newAlias;
				}
			}
		}

		// Reached only after getValue found a non-null value, so every object along the path
		// exists and the type walk never takes its null branch.
		Class fieldType = getType(entity, fieldName);
		params.add(new Param(paramCount, rootAlias, getRealFieldName(fieldName), fieldValue, fieldType, enableLike));
		paramCount += 1;

		return this;
	}

	private Class getType(Object target, String fieldName) {

		if (!fieldName.contains(".")) {
			return getSimpleType(target, fieldName).getType();
		} else {
			return getTypeOfManyLevel(target, fieldName.split("[.]"), 0).getType();
		}

	}

	private Field getSimpleType(Object entity, String fieldName) {
		return new Mirror().on(entity.getClass()).reflect().field(fieldName);
	}

	// Follows the path through the actual nested objects and returns the declared field of the
	// last segment on the runtime class of its owner.
	private Field getTypeOfManyLevel(Object target, String[] levels, int indexOfLevel) {

		if (indexOfLevel == (levels.length - 1)) {
			return getSimpleType(target, levels[indexOfLevel]);
		} else {
			Object destination = getValue(target, levels[indexOfLevel]);
			if (Check.isNull(destination)) {
				return null;
			} else {
				return getTypeOfManyLevel(destination, levels, ++indexOfLevel);
			}
		}

	}

	private Object getValue(Object target, String fieldName) {

		if (!fieldName.contains(".")) {
			return getSimpleValue(target, fieldName);
		} else {
			return getValueOfManyLevel(target, fieldName.split("[.]"), 0);
		}

	}

	private Object getSimpleValue(Object target, String fieldName) {
		return new Mirror().on(target).get().field(fieldName);
	}

	// Same walk as for the type, but returns the value; any null object along the way makes the
	// whole result null.
	private Object getValueOfManyLevel(Object result, String[] levels, int indexOfLevel) {

		if (indexOfLevel == (levels.length - 1)) {
			return getSimpleValue(result, levels[indexOfLevel]);
		} else {
			Object destination = getValue(result, levels[indexOfLevel]);
			if (Check.isNull(destination)) {
				return null;
			} else {
				return getValueOfManyLevel(destination, levels, ++indexOfLevel);
			}
		}

	}

	public QueryToCriteria addOrder(String fieldName) {
		return addOrder(fieldName, "ASC");
	}

	public QueryToCriteria addOrder(String fieldName, String order) {
		orders.add(new Order(ROOT_ALIAS, fieldName, order));
		return this;
	}

	// The last segment of a dotted path, e.g. "a.b.c" gives "c"; joins already cover the earlier
	// segments.
	public String getRealFieldName(String fieldName) {
		if (StringUtils.contains(fieldName, ".")) {
			return StringUtils.substringAfterLast(fieldName, ".");
		}
		return fieldName;
	}

	public Query createQuery() {

		// The rest is appended to a copy, so each call builds the query from the same select.
		StringBuffer sql = new StringBuffer(this.sql);

		for (Join join : avalibleJoins) {
			sql.append(join.getLeftJoin());
		}

		sql.append(" where 1 = 1 ");

		for (Param param : params) {
			sql.append(param.getSqlParam());
		}

		int i = 1;

		for (Order order : orders) {
			// Example: addOrder("nome") then addOrder("id", "DESC") yields " order by root.nome
			// ASC,root.id DESC"; the comma is added after every order except the last.
			sql.append((1 == i) ? " order by " : "");
			sql.append(order.getSqlOrder());
			sql.append((orders.size() == i++) ? "" : ",");
		}

		Query query = entityManager.createQuery(sql.toString());

		// Positions follow the order params were added, matching the order their "?" markers were
		// appended above.
		for (Param param : params) {
			query.setParameter(param.getPosition(), param.getSqlParamValue());
		}

		return query;
	}

}
