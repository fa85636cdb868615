/*
 * Tests AbstractBusiness through app.crud.PessoaBusiness over a JPA DAO. Each test gets a fresh
 * EntityManager inside a transaction that is rolled back afterwards, so nothing one test saves
 * reaches the next, and the trace string shows which hooks and audits ran.
 */
package br.com.renvario.framework.business;

import static org.junit.Assert.*;

import app.Jpa;
import app.crud.PessoaBusiness;
import app.crud.PessoaJpaDao;
import app.entity.Pessoa;
import br.com.renvario.framework.exception.BusinessException;
import br.com.renvario.framework.exception.DaoException;
import br.com.renvario.framework.provider.SeamProvider;

import javax.persistence.EntityManager;

import org.junit.*;

public class AbstractBusinessTest {

	@ClassRule
	public static Jpa jpa = new Jpa();
	EntityManager em;
	PessoaBusiness b;



	@Before
	public void setUp() {
		em = jpa.begin();
		b = new PessoaBusiness(SeamProvider.getInstance(), new PessoaJpaDao(em));
	}

	@After
	public void tearDown() {
		// A rollback instead of a commit keeps the class-wide schema empty between tests.
		em.getTransaction().rollback();
		em.close();
	}

	@Test
	public void handsToTheDaoWithHooksAndAudit() throws Exception {
		b.setAuditable(true);
		Pessoa ana = new Pessoa("Ana", 30, "Recife"), bia = new Pessoa("Bia", 20, "Olinda");
		b.save(ana);
		b.save(bia);
		assertEquals("Ana", b.get(ana.getId()).getNome());
		assertSame(bia, b.find(bia.getId()));
		// Lists print through Pessoa.toString, which is the name.
		assertEquals("[Ana, Bia]", b.list().toString());
		assertEquals("[Bia]", b.search(new Pessoa("b", null, null)).toString());
		assertEquals("[Bia]", b.autoComplete("endereco.cidade", "OL").toString());
		Pessoa changed = new Pessoa("Ana Maria", 31, null);
		changed.setId(ana.getId());
		// The test expects update to return the already managed ana rather than the object
		// changed.
		assertSame(ana, b.update(changed));
		b.delete(bia);
		assertEquals("[Ana Maria]", b.list().toString());
		// No beforeUpdate or beforeDelete appear because PessoaBusiness does not override them;
		// each audit follows its after hook once setAuditable(true) is on.
		assertEquals("beforeSave afterSave auditSave beforeSave afterSave auditSave afterUpdate auditUpdate "
				+ "afterDelete auditDelete ", b.trace.toString());
	}

	@Test
	public void daoErrorBecomesBusinessErrorAndAuditIsOff() throws Exception {
		try {
			// An empty name fails PessoaJpaDao's check; the test expects the DaoException as the
			// BusinessException's cause, with the same message.
			b.save(new Pessoa("", 1, null));
			fail();
		} catch (BusinessException e) {
			assertEquals("Informe o nome.", e.getMessage());
			assertTrue(e.getCause() instanceof DaoException);
		}
		b.save(new Pessoa("Ana", 30, null));
		// The failed save leaves only beforeSave in the trace, and auditing was never switched on,
		// so no auditSave appears.
		assertEquals("beforeSave beforeSave afterSave ", b.trace.toString());
	}
}
