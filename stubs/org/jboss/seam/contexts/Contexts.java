/*
 * Stand-in for JBoss Seam 2, which is not served here. Compiled for the build and the tests only,
 * never shipped in the framework's jar.
 */
package org.jboss.seam.contexts;

import javax.servlet.http.HttpServletRequest;

/**
 * The contexts of the request begun by ServletLifecycle.beginRequest, null outside one. The session
 * context reads and writes the attributes of the request's HttpSession; the conversation context
 * lives in the attributes of the request itself.
 */
public class Contexts {

	public static Context getSessionContext() {
		final HttpServletRequest request = ServletLifecycle.getRequest();
		if (request == null) {
			return null;
		}
		return new Context() {
			public Object get(String name) {
				return request.getSession(true).getAttribute(name);
			}

			public void set(String name, Object value) {
				request.getSession(true).setAttribute(name, value);
			}

			public void remove(String name) {
				request.getSession(true).removeAttribute(name);
			}
		};
	}

	public static Context getConversationContext() {
		final HttpServletRequest request = ServletLifecycle.getRequest();
		if (request == null) {
			return null;
		}
		return new Context() {
			public Object get(String name) {
				return request.getAttribute(name);
			}

			public void set(String name, Object value) {
				request.setAttribute(name, value);
			}

			public void remove(String name) {
				request.removeAttribute(name);
			}
		};
	}
}
