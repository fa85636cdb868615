/*
 * Calls begin before any Seam call in a test and end after it. begin starts the Seam application
 * on a mocked ServletContext, starts a request bound to the given session and makes a mocked
 * FacesContext current; the response and context stay in static fields for assertions. inject sets
 * private fields by reflection, searching up the class hierarchy.
 */
package app.seam;

import app.Container;
import br.com.renvario.framework.security.seam.SeamAuthorization;

import java.lang.reflect.Field;

import javax.faces.context.FacesContext;

import org.jboss.seam.contexts.ServletLifecycle;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * Plays Seam's part: a request on the given session, with its FacesContext, and the fields Seam
 * would inject.
 */
public final class SeamContainer {

	public static MockHttpServletResponse response;

	public static FacesContext faces;

	public static void begin(MockHttpSession session) {
		ServletLifecycle.beginApplication(Container.servletContext());
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setSession(session);
		response = new MockHttpServletResponse();
		ServletLifecycle.beginRequest(request);
		faces = Container.begin(request, response);
	}

	/**
	 * Ends the Seam request and clears the current FacesContext, so the next test starts with
	 * none.
	 */
	public static void end() {
		ServletLifecycle.endRequest();
		Container.end();
	}

	/** SeamAuthorization keeps the first session it sees: forget it. */
	public static void resetAuthorization() {
		// A null target means the static field instance of SeamAuthorization is the one set to
		// null.
		inject(SeamAuthorization.class, null, "instance", null);
	}

	public static void inject(Object target, String field, Object value) {
		inject(target.getClass(), target, field, value);
	}

	/**
	 * Walks from type up through its superclasses so inherited private fields are found, and the
	 * first class that declares the name wins. A name found in no class throws
	 * IllegalArgumentException; a refused access becomes IllegalStateException.
	 */
	private static void inject(Class<?> type, Object target, String name, Object value) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				field.set(target, value);
				return;
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}
}
