/*
 * Tests CrudController through app.crud.PessoaController, wired by hand: one Hibernate
 * SessionFactory per class, and for each test a session with an open transaction that tearDown
 * rolls back, a fresh mocked HTTP session and response wrapped in Contexts, a VRaptorProvider with
 * its authorization, an authenticator, and the controller over PessoaBusiness and
 * PessoaHibernateDao. Traces and view messages check hook order, error routing, message
 * severities, role and permission checks, and the Excel export written to the response.
 */
package br.com.renvario.framework.controller;

import static org.junit.Assert.*;

import app.Container;
import app.crud.PessoaBusiness;
import app.crud.PessoaController;
import app.crud.PessoaHibernateDao;
import app.entity.Pessoa;
import app.entity.SecurityData;
import br.com.caelum.vraptor.util.test.MockResult;
import br.com.renvario.framework.message.Bundle;
import br.com.renvario.framework.message.ViewMessage;
import br.com.renvario.framework.provider.VRaptorProvider;
import br.com.renvario.framework.security.Credentials;
import br.com.renvario.framework.security.vraptor.VRaptorAuthenticator;
import br.com.renvario.framework.security.vraptor.VRaptorAuthorization;
import br.com.renvario.framework.vraptor.Contexts;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.AnnotationConfiguration;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class CrudControllerTest {

	/**
	 * Built once in open from the default Hibernate configuration and closed in close; sessions
	 * are opened per test.
	 */
	static SessionFactory factory;
	Session session;
	/**
	 * The same response goes into Contexts, so rows can read back the Excel bytes that
	 * exportToExcel writes.
	 */
	MockHttpServletResponse response = new MockHttpServletResponse();
	VRaptorProvider provider;
	VRaptorAuthenticator authenticator;
	PessoaController c;
	/**
	 * JUnit creates a new instance for each test method, so these two people start without ids
	 * every time.
	 */
	Pessoa ana = new Pessoa("Ana", 30, "Recife"), bruno = new Pessoa("Bruno", 20, null);

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void open() {
		factory = new AnnotationConfiguration().configure().buildSessionFactory();
	}

	@AfterClass
	public static void close() {
		factory.close();
	}

	@Before
	public void setUp() {
		session = factory.openSession();
		session.beginTransaction();
		// A new MockHttpSession per test keeps a login from carrying over into the next test.
		Contexts contexts = new Contexts(Container.servletContext(), new MockHttpSession(), response);
		provider = new VRaptorProvider(new VRaptorAuthorization(contexts), new MockResult(), contexts);
		authenticator = new VRaptorAuthenticator(contexts, session);
		c = new PessoaController(provider, new PessoaBusiness(provider, new PessoaHibernateDao(session, provider)));
	}

	@After
	public void tearDown() {
		session.getTransaction().rollback();
		session.close();
	}

	/**
	 * Joins message texts, each followed by |, as in "i|w|", so a whole list compares as one
	 * string.
	 */
	static String texts(List<ViewMessage> messages) {
		StringBuilder s = new StringBuilder();
		for (ViewMessage m : messages) {
			s.append(m.getMessage()).append('|');
		}
		return s.toString();
	}

	/**
	 * save works on the controller's entity, so the entity is set first; the return value is the
	 * outcome hook's name.
	 */
	String save(Pessoa p) {
		c.setEntity(p);
		return c.save();
	}

	@Test
	public void crudActions() {
		// insert returns null, but its beforeInsert hook still runs and starts the trace.
		assertNull(c.insert());
		assertEquals("saved", save(ana));
		assertEquals("saved", save(bruno));
		assertNotNull(ana.getId());
		// The mixed-case prefix "aN" finds Ana through the case-insensitive Example search.
		assertEquals("[Ana]", c.list(new Pessoa("aN", null, null)).toString());
		c.setEntityForSearch(null);
		assertEquals("[Ana]", c.list().toString());
		c.autoList = true;
		// With autoList set, list returns every person, [Ana, Bruno].
		assertEquals("[Ana, Bruno]", c.list().toString());
		assertSame(bruno, c.view(bruno));
		Pessoa byId = new Pessoa();
		byId.setId(ana.getId());
		// Edit by id alone returns null and loads the stored Ana into the controller's entity.
		assertNull(c.edit(byId));
		assertEquals("Ana", c.getEntity().getNome());
		Pessoa changed = new Pessoa("Ana Maria", 31, "Recife");
		changed.setId(ana.getId());
		c.setEntity(changed);
		assertEquals("updated", c.update());
		c.setEntity(bruno);
		assertEquals("deleted", c.delete());
		assertEquals("[Ana Maria]", c.list().toString());
		// Each write adds its outcome name after its after hook; the three list calls before view
		// give three beforeList afterList pairs.
		assertEquals("beforeInsert beforeSave afterSave saved beforeSave afterSave saved beforeList afterList "
				+ "beforeList afterList beforeList afterList beforeView afterView beforeEdit afterEdit beforeUpdate "
				+ "afterUpdate updated beforeDelete afterDelete deleted beforeList afterList ", c.trace.toString());
		// Only successful writes add info messages: two inserts, one update and one delete, each
		// taken from the bundle.
		assertEquals(Bundle.get("insert.sucess") + "|" + Bundle.get("insert.sucess") + "|" + Bundle.get("update.sucess")
				+ "|" + Bundle.get("delete.sucess") + "|", texts(c.getInfoMessages()));
		assertFalse(c.hasErrorMessages());
	}

	@Test
	public void daoErrorsReachTheControllerAndNoBusinessIsRefused() {
		Pessoa blank = new Pessoa(" ", 1, null);
		// A single space is blank, so the DAO refuses save, update and delete alike; each call
		// returns its onError name and adds "Informe o nome." as an error.
		assertEquals("saveError", save(blank));
		c.setEntity(blank);
		assertEquals("updateError", c.update());
		assertEquals("deleteError", c.delete());
		// No after hook runs on a failed write: each before hook is followed directly by its error
		// outcome.
		assertEquals("beforeSave saveError beforeUpdate updateError beforeDelete deleteError ", c.trace.toString());
		assertEquals("Informe o nome.|Informe o nome.|Informe o nome.|", texts(c.getErrorMessages()));
		assertFalse(c.hasInfoMessages());

		// With no business, insert still returns null, while list and save throw
		// IllegalArgumentException with the business.notfound text.
		c = new PessoaController(provider, null);
		assertNull(c.insert());
		try {
			c.list();
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals(Bundle.get("business.notfound"), e.getMessage());
		}
		try {
			save(ana);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals(Bundle.get("business.notfound"), e.getMessage());
		}
	}

	@Test
	public void messages() {
		assertFalse(c.hasMessages());
		assertTrue(c.getInfoMessages().isEmpty());
		c.addInfoMessage("i");
		c.addWarningMessage("w");
		c.addErrorMessage("e");
		c.addErrorMessage(new Exception("ex"));
		c.addInfoMessageFromResourceBundle("annotation.notfound", "UserName");
		c.addWarningFromResourceBundle("parse.date", "1/2", "dd/MM");
		c.addErrorMessageFromResourceBundle("xml.invalid");
		// The OrDefault forms use the first argument only when the key is missing: "file.notfound"
		// exists and is formatted with "Ana", while "no.such.key" falls back to "default".
		c.addInfoMessageFromResourceBundleOrDefault("x", "file.notfound", "Ana");
		c.addWarningFromResourceBundleOrDefault("default", "no.such.key", "Ana");
		c.addErrorMessageFromResourceBundleOrDefault("x", "delete.sucess");
		assertEquals("i|A annotation UserName não foi encontrada.|O arquivo Ana não foi encontrado.|",
				texts(c.getInfoMessages()));
		assertEquals("w|A data 1/2 não está no formato dd/MM.|default|", texts(c.getWarnMessages()));
		assertEquals("e|ex|" + Bundle.get("xml.invalid") + "|" + Bundle.get("delete.sucess") + "|",
				texts(c.getErrorMessages()));
		// Ten in all: three info messages, three warnings and four errors.
		assertEquals(10, c.getMessages().size());
		assertTrue(c.hasInfoMessages() && c.hasWarnMessages() && c.hasErrorMessages());

		// Blank text, a null severity and an exception without a message are each refused with
		// this same text, and none is stored, so the count stays at 10.
		String refused = Bundle.get("message.severity.null");
		try {
			c.addInfoMessage(" ");
			fail();
		} catch (RuntimeException e) {
			assertEquals(refused, e.getMessage());
		}
		try {
			c.addMessage(null, "text");
			fail();
		} catch (RuntimeException e) {
			assertEquals(refused, e.getMessage());
		}
		try {
			c.addErrorMessage(new Exception());
			fail();
		} catch (RuntimeException e) {
			assertEquals(refused, e.getMessage());
		}
		assertEquals(10, c.getMessages().size());
	}

	@Test
	public void permissionsAndRoles() {
		// Persisting in SecurityData's order saves roles and permissions before the join rows that
		// point at them.
		for (Object o : SecurityData.entities()) {
			session.persist(o);
		}
		assertFalse(c.hasRole("admin") || c.hasPermission("insert") || c.hasPermission("pessoa", "view"));
		Credentials credentials = new Credentials();
		credentials.setUsername(SecurityData.USER);
		credentials.setPassword(SecurityData.PASSWORD);
		// ana logs in with the plain password; SecurityData stored it after passing it through
		// Encrypt.
		assertTrue(authenticator.authenticate(credentials));
		assertTrue(c.hasRole("admin") && c.hasRole("user"));
		assertTrue(c.hasPermission("insert") && c.hasPermission("pessoa", "view"));
		// The guest role, the single name delete and the pair endereco/view are not held, while
		// insert and pessoa/view are.
		assertFalse(c.hasRole("guest") || c.hasPermission("delete") || c.hasPermission("endereco", "view"));
		authenticator.logout();
		assertFalse(c.hasRole("admin") || c.hasPermission("insert"));
	}

	@Test
	public void exportToExcel() throws Exception {
		// catalina.home points to a temp folder with an empty webapps directory, and the test
		// expects that directory to be empty still after both exports.
		File home = tmp.newFolder();
		File webapps = new File(home, "webapps");
		webapps.mkdir();
		System.setProperty("catalina.home", home.getPath());
		try {
			save(ana);
			save(bruno);
			c.list(new Pessoa("a", null, null));
			// With no argument, the export follows the last search, "a", so only Ana is written;
			// rows(0) reads the first workbook from the response.
			c.exportToExcel();
			assertEquals("Nome Cidade |Ana Recife |", rows(0));
			// The response keeps growing, so the second workbook starts right after the first
			// one's bytes and this length is its offset.
			int first = response.getContentAsByteArray().length;
			c.exportToExcel(new Pessoa(null, 20, null));
			// The probe with age 20 picks Bruno; with no address his city cell is empty, hence the
			// two spaces.
			assertEquals("Nome Cidade |Bruno  |", rows(first));
			assertEquals(0, webapps.list().length);
			System.setProperty("catalina.home", tmp.newFolder().getPath());
			// When catalina.home has no webapps folder, the test expects exportToExcel to return
			// null and add one error message.
			assertNull(c.exportToExcel());
			assertEquals(1, c.getErrorMessages().size());
		} finally {
			// Clearing the property keeps it from reaching other tests.
			System.clearProperty("catalina.home");
		}
	}

	/**
	 * Reads the first sheet of the workbook that starts at byte from, writing the first two cells
	 * of each row followed by a space and ending each row with |, as in "Nome Cidade |Ana Recife
	 * |".
	 */
	String rows(int from) throws Exception {
		byte[] b = response.getContentAsByteArray();
		HSSFSheet sheet = new HSSFWorkbook(new ByteArrayInputStream(b, from, b.length - from)).getSheetAt(0);
		StringBuilder s = new StringBuilder();
		for (int r = 0; r <= sheet.getLastRowNum(); r++) {
			for (int i = 0; i < 2; i++) {
				s.append(sheet.getRow(r).getCell(i).getStringCellValue()).append(' ');
			}
			s.append('|');
		}
		return s.toString();
	}
}
