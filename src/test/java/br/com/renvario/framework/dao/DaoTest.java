/*
 * Runs one CRUD scenario against two AbstractDao implementations. One is a JPA DAO on the rule's
 * EntityManager; the other is a Hibernate DAO on a session from a SessionFactory built once per
 * class. Each test opens a transaction on both, and tearDown rolls both back, so no rows survive.
 * crud covers save, get, find, list, autoComplete filtering and ordering, update by id and delete,
 * then checks that malformed property or order text is rejected.
 */
package br.com.renvario.framework.dao;

import static org.junit.Assert.*;

import app.Jpa;
import app.crud.PessoaHibernateDao;
import app.crud.PessoaJpaDao;
import app.entity.Pessoa;

import javax.persistence.EntityManager;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.AnnotationConfiguration;
import org.junit.*;

public class DaoTest {

	@ClassRule
	public static Jpa jpa = new Jpa();
	static SessionFactory sf;
	EntityManager em;
	Session session;

	@BeforeClass
	public static void open() {
		// configure() with no argument reads the default Hibernate configuration resource from the
		// classpath.
		sf = new AnnotationConfiguration().configure().buildSessionFactory();
	}

	@AfterClass
	public static void close() {
		sf.close();
	}

	@Before
	public void setUp() {
		em = jpa.begin();
		session = sf.openSession();
		session.beginTransaction();
	}

	@After
	public void tearDown() {
		em.getTransaction().rollback();
		em.close();
		session.getTransaction().rollback();
		session.close();
	}

	@Test
	public void seamJpaDao() throws Exception {
		crud(new PessoaJpaDao(em));
	}

	@Test
	public void vraptorHibernateDao() throws Exception {
		PessoaHibernateDao d = new PessoaHibernateDao(session, null);
		crud(d);
		Pessoa eva = new Pessoa("Eva", 50, null);
		d.save(eva);
		// Flushing and clearing detaches eva, so the instance passed to delete comes only from
		// find. The get after a second clear confirms that the row is gone.
		session.flush();
		session.clear();
		// find loads a proxy
		d.delete(d.find(eva.getId()));
		session.clear();
		assertNull(session.get(Pessoa.class, eva.getId()));
	}

	static void crud(AbstractDao<Pessoa> d) throws Exception {
		Pessoa ana = new Pessoa("Ana", 30, "Recife"), bia = new Pessoa("Bia", 20, "Olinda");
		d.save(ana);
		d.save(bia);
		// Caio's city is lower-case so the query below can show that autoComplete matches "OL"
		// against both Olinda and olinda.
		d.save(new Pessoa("Caio", 40, "olinda"));
		assertEquals("Ana", d.get(ana.getId()).getNome());
		assertEquals("Bia", d.find(bia.getId()).getNome());
		assertEquals(3, d.list().size());
		assertEquals("[Caio, Bia]", d.autoComplete("endereco.cidade", "OL", "nome desc").toString());
		// Matching is on the start of the value: "a" returns only Ana, though Bia and Caio also
		// contain an a.
		assertEquals("[Ana]", d.autoComplete("nome", "a", "nome").toString());
		Pessoa changed = new Pessoa("Ana Maria", 31, null);
		changed.setId(ana.getId());
		// update is given a new object that shares only the id with ana, and returns the updated
		// entity with the new name.
		assertEquals("Ana Maria", d.update(changed).getNome());
		d.delete(bia);
		// Empty text matches every remaining row, and the order may list several properties
		// separated by commas, each optionally followed by asc or desc.
		assertEquals("[Ana Maria, Caio]", d.autoComplete("nome", "", "nome asc, id").toString());
		// Each of these must throw IllegalArgumentException: extra text after a property or order,
		// a trailing comma, a leading dot, a direction word other than asc or desc, and a null
		// order.
		rejects(d, "nome; drop", "nome");
		rejects(d, "nome", "nome; drop");
		rejects(d, "nome", "nome,");
		rejects(d, ".nome", "nome");
		rejects(d, "nome", "nome up");
		rejects(d, "nome", null);
	}

	/**
	 * When no exception is thrown, fail raises an AssertionError, which the
	 * IllegalArgumentException handler does not catch.
	 */
	static void rejects(AbstractDao<Pessoa> d, String property, String order) {
		try {
			d.autoComplete(property, "a", order);
			fail(property + " / " + order);
		} catch (IllegalArgumentException e) {
		}
	}
}
