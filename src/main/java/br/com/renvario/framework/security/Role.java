/*
 * Value object for a role known only by its name. Equality and hash code use the name alone, and a
 * null name equals another null name and hashes to 0.
 */
package br.com.renvario.framework.security;

import br.com.renvario.framework.util.Check;

import java.io.Serializable;

/**
 * Perfil do framework, identificado pelo nome
 *
 */
public class Role implements Serializable {

	private static final long serialVersionUID = 4410937470342582745L;

	private String name;

	public Role(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object object) {
		return object instanceof Role && Check.isEquals(name, ((Role) object).name);
	}

	@Override
	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}
}
