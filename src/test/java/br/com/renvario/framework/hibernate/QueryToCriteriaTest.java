/*
 * Persists four people in each test's transaction and runs example-based queries built by
 * QueryToCriteria, with a rollback afterwards. query takes the listed fields' values from the
 * example, matches them either with like or exactly, and orders by name descending.
 */
package br.com.renvario.framework.hibernate;

import static org.junit.Assert.*;

import app.Jpa;
import app.entity.Pessoa;

import javax.persistence.EntityManager;

import org.junit.*;

public class QueryToCriteriaTest {

	@ClassRule
	public static Jpa jpa = new Jpa();
	EntityManager em;



	@Before
	public void setUp() {
		em = jpa.begin();
		em.persist(new Pessoa("Ana", 30, "Recife"));
		em.persist(new Pessoa("Bia", 20, "Olinda"));
		em.persist(new Pessoa("Beto", 20, null));
		em.persist(new Pessoa("Caio", 20, "olinda"));
	}

	@After
	public void tearDown() {
		em.getTransaction().rollback();
		em.close();
	}

	String query(Pessoa example, boolean like, String... fields) {
		return new QueryToCriteria(em, example).addParameteres(fields, like).addOrder("nome", "DESC").createQuery()
				.getResultList().toString();
	}

	@Test
	public void queryByExample() {
		// With like, "b" matches Bia and Beto regardless of case, age 20 removes Ana, and the null
		// city adds no restriction, so Beto is kept. Without like, "b" must equal the whole name,
		// so nothing matches.
		assertEquals("[Bia, Beto]", query(new Pessoa("b", 20, null), true, "nome", "idade", "endereco.cidade"));
		assertEquals("[]", query(new Pessoa("b", 20, null), false, "nome", "idade"));
		// The blank name is ignored, and "OLINDA" equals both Olinda and olinda regardless of
		// case, even without like.
		assertEquals("[Caio, Bia]", query(new Pessoa(" ", 20, "OLINDA"), false, "nome", "idade", "endereco.cidade"));
		// An empty name and a null age add no restriction, so all four rows come back.
		assertEquals("[Caio, Bia, Beto, Ana]", query(new Pessoa("", null, null), true, "nome", "idade"));
		// This constructor takes the fields directly; "BETO" still matches Beto with exact,
		// case-insensitive matching.
		assertEquals("[Beto]", new QueryToCriteria(em, new Pessoa("BETO", null, null), new String[] { "nome" })
				.createQuery().getResultList().toString());
	}
}
