/*
 * Stand-in for JBoss Seam 2, which is not served here. Compiled for the build and the tests only,
 * never shipped in the framework's jar.
 */
package org.jboss.seam.contexts;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

/**
 * What Seam's listener and filter call: the application's ServletContext, and the request that
 * the current thread serves.
 */
public class ServletLifecycle {

	private static ServletContext servletContext;

	private static final ThreadLocal<HttpServletRequest> REQUEST = new ThreadLocal<HttpServletRequest>();

	public static void beginApplication(ServletContext context) {
		servletContext = context;
	}

	public static ServletContext getServletContext() {
		return servletContext;
	}

	public static void beginRequest(HttpServletRequest request) {
		REQUEST.set(request);
	}

	public static void endRequest() {
		REQUEST.remove();
	}

	static HttpServletRequest getRequest() {
		return REQUEST.get();
	}
}
