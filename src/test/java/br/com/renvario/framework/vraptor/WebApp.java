package br.com.renvario.framework.vraptor;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.rules.ExternalResource;

/**
 * The test application (app.vraptor) in VRaptor on an embedded Jetty, its database seeded, and
 * a client keeping the session cookie; a @ClassRule starts it for a test class and stops it after.
 */
public final class WebApp extends ExternalResource {

	private static Server server;

	@Override
	protected void before() throws Exception {
		Path classes = new File("target/webapp/WEB-INF/classes").toPath();
		if (!Files.exists(classes, LinkOption.NOFOLLOW_LINKS)) {
			Files.createDirectories(classes.getParent());
			Files.createSymbolicLink(classes, new File("target/test-classes").getAbsoluteFile().toPath());
		}
		WebAppContext context = new WebAppContext("target/webapp", "/");
		context.setDescriptor("src/test/webapp/WEB-INF/web.xml");
		context.setParentLoaderPriority(true);
		// WEB-INF/classes is a link; Jetty's default servlet would turn aliases off again
		context.setAliases(true);
		context.setInitParameter("org.eclipse.jetty.servlet.Default.aliases", "true");
		context.setThrowUnavailableOnStartupException(true);
		server = new Server(new InetSocketAddress("127.0.0.1", 0));
		server.setHandler(context);
		server.start();
		CookieHandler.setDefault(new CookieManager());
		assertEquals("ok", get("/home/seed"));
	}

	@Override
	protected void after() {
		CookieHandler.setDefault(null);
		try {
			server.stop();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static HttpURLConnection call(String path) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:"
				+ server.getConnectors()[0].getLocalPort() + path).openConnection();
		connection.setInstanceFollowRedirects(false);
		return connection;
	}

	public static String get(String path) throws IOException {
		HttpURLConnection connection = call(path);
		int status = connection.getResponseCode();
		String body = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
		assertEquals(body, 200, status);
		return body;
	}

	/** Follows the redirect that path answers, from where it leads, and gives that page. */
	public static String redirect(String path, String location) throws IOException {
		HttpURLConnection connection = call(path);
		assertEquals(302, connection.getResponseCode());
		String to = new URL(connection.getHeaderField("Location")).getFile();
		assertEquals(location, to);
		return get(to);
	}

	public static String read(InputStream in) {
		Scanner scanner = in == null ? null : new Scanner(in, "UTF-8").useDelimiter("\\A");
		return scanner != null && scanner.hasNext() ? scanner.next() : "";
	}
}
