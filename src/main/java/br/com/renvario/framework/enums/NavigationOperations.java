/*
 * Lists the navigation operations that the framework can tell apart, starting with NONE.
 */
package br.com.renvario.framework.enums;

public enum NavigationOperations {
	NONE,
	HOME,
	LOGIN,
	LIST,
	INSERT,
	EDIT,
	DELETE
}
