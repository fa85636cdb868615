/*
 * Value object for a path. Two Uri objects are equal when their paths are equal or both null, and
 * the hash follows the path's, with 0 for null.
 */
package br.com.renvario.framework.security;

import br.com.renvario.framework.util.Check;

import java.io.Serializable;

/**
 * Uri do framework, identificada pelo path
 *
 */
public class Uri implements Serializable {

	private static final long serialVersionUID = -7003338004557624866L;

	private String path;

	public Uri(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	@Override
	public boolean equals(Object object) {
		return object instanceof Uri && Check.isEquals(path, ((Uri) object).path);
	}

	@Override
	public int hashCode() {
		return path == null ? 0 : path.hashCode();
	}
}
