/*
 * Stand-in for JBoss Seam 2, which is not served here. Compiled for the build and the tests only,
 * never shipped in the framework's jar.
 */
package org.jboss.seam.log;

public interface Log {
}
