/*
 * Stand-in for JBoss Seam 2, which is not served here. Compiled for the build and the tests only,
 * never shipped in the framework's jar.
 */
package org.jboss.seam.contexts;

public interface Context {

	Object get(String name);

	void set(String name, Object value);

	void remove(String name);
}
