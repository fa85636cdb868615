/*
 * Value object pairing a target with an action. Two permissions are equal when both fields match,
 * nulls included, so they work as set and map keys.
 */
package br.com.renvario.framework.security;

import br.com.renvario.framework.util.Check;

import java.io.Serializable;

/**
 * Permissão do framework: uma ação sobre um alvo
 *
 */
public class Permission implements Serializable {

	private static final long serialVersionUID = -1836460342233466353L;

	private String target;

	private String action;

	public Permission(String target, String action) {
		this.target = target;
		this.action = action;
	}

	public String getTarget() {
		return target;
	}

	public String getAction() {
		return action;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof Permission)) {
			return false;
		}
		Permission other = (Permission) object;
		return Check.isEquals(target, other.target) && Check.isEquals(action, other.action);
	}

	@Override
	public int hashCode() {
		// Combines both hashes as equals combines both fields; a null field counts as 0, so
		// Permission(null, null) hashes to 0.
		return 31 * (target == null ? 0 : target.hashCode()) + (action == null ? 0 : action.hashCode());
	}
}
