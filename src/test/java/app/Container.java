package app;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.File;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * Plays the container's part in the tests: the web application's ServletContext, whose
 * WEB-INF/classes are the test classes, and a FacesContext, current on this thread, whose external
 * context is the given request's session and the given response.
 */
public abstract class Container extends FacesContext {

	public static ServletContext servletContext() {
		ServletContext servletContext = mock(ServletContext.class);
		when(servletContext.getRealPath("/WEB-INF/classes")).thenReturn(new File("target/test-classes").getAbsolutePath());
		return servletContext;
	}

	public static FacesContext begin(MockHttpServletRequest request, MockHttpServletResponse response) {
		FacesContext context = mock(FacesContext.class);
		ExternalContext external = mock(ExternalContext.class);
		when(context.getExternalContext()).thenReturn(external);
		when(external.getSession(true)).thenReturn(request.getSession(true));
		when(external.getResponse()).thenReturn(response);
		setCurrentInstance(context);
		return context;
	}

	public static void end() {
		setCurrentInstance(null);
	}
}
