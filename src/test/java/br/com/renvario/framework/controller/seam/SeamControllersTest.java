/*
 * Exercises the Seam-side CRUD stack against the database opened by the Jpa class rule. Before
 * each test, a new container session is begun, and a DAO and a business object are wired to that
 * test's EntityManager. Controllers and wizards receive that same business object through use, so
 * their saves, updates and deletes join the transaction that end rolls back. The tests check the
 * returned navigation outcomes, the insert and edit flags, the queued page messages, and the
 * wizard step states as rendered by states.
 */
package br.com.renvario.framework.controller.seam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.Jpa;
import app.entity.Pessoa;
import app.seam.PessoaBusiness;
import app.seam.PessoaController;
import app.seam.PessoaDao;
import app.seam.PessoaWizard;
import app.seam.SeamContainer;

import java.util.Arrays;

import javax.persistence.EntityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class SeamControllersTest {

	/**
	 * One Jpa rule is shared by the whole class, while each test takes its own EntityManager from
	 * begin.
	 */
	@ClassRule
	public static Jpa jpa = new Jpa();

	private EntityManager em;

	private PessoaBusiness business;



	/**
	 * Builds the chain EntityManager, then DAO, then business, by injecting each object into the
	 * next under the names entityManager and dao, so every component in a test talks to the same
	 * transaction.
	 */
	@Before
	public void begin() {
		SeamContainer.begin(new MockHttpSession());
		em = jpa.begin();
		PessoaDao dao = new PessoaDao();
		SeamContainer.inject(dao, "entityManager", em);
		business = new PessoaBusiness();
		SeamContainer.inject(business, "dao", dao);
	}

	/**
	 * The transaction is rolled back rather than committed, so rows written by one test never
	 * reach the next. The container session is ended only after the EntityManager it served is
	 * closed.
	 */
	@After
	public void end() {
		em.getTransaction().rollback();
		em.close();
		SeamContainer.end();
	}

	/**
	 * The generic return type lets callers keep the concrete PessoaController or PessoaWizard type
	 * while every controller shares the one business object.
	 */
	private <C extends SeamCrudController<Pessoa>> C use(C controller) {
		SeamContainer.inject(controller, "business", business);
		return controller;
	}

	/**
	 * Joins the states of steps 1 to 3 with single spaces; for example, "actual disabled
	 * disabled_final" when step 1 of three is current.
	 */
	private static String states(PessoaWizard w) {
		return w.getStateOfWizarStep(1) + " " + w.getStateOfWizarStep(2) + " " + w.getStateOfWizarStep(3);
	}

	@Test
	public void businessAndDaoDoCrudOnH2() throws Exception {
		Pessoa ana = new Pessoa("Ana", 30, "Recife");
		business.save(ana);
		// Flushing and then clearing makes the next read come from the database instead of the
		// persistence context, so the check covers what was actually stored, including the city
		// reached through getEndereco.
		em.flush();
		em.clear();
		Pessoa read = business.find(ana.getId());
		assertEquals("Recife", read.getEndereco().getCidade());
		read.setNome("Bia");
		business.update(read);
		em.flush();
		em.clear();
		// After the update is flushed and cleared, get by the same id must return the new name.
		assertEquals("Bia", business.get(ana.getId()).getNome());
		business.delete(read);
		assertTrue(business.list().isEmpty());
	}

	@Test
	public void crudControllerNavigates() {
		// Walks one entity through insert, save, edit, update and delete, and checks that each
		// action returns the outcome for the next page. Insert sets the insert flag, edit replaces
		// it with the edit flag, update clears it, and after inicio and sair neither flag is set.
		PessoaController c = use(new PessoaController());
		assertEquals("INSERTPessoa", c.insert());
		assertTrue(c.isInsertOperation());
		c.setEntity(new Pessoa("Ana", 30, null));
		assertEquals("LISTPessoa", c.save());
		assertEquals("Registro incluído com sucesso.", c.getInfoMessages().get(0).getMessage());
		assertEquals("EDITPessoa", c.edit());
		assertTrue(c.isEditOperation() && !c.isInsertOperation());
		c.getEntity().setNome("Bia");
		assertEquals("LISTPessoa", c.update());
		assertFalse(c.isEditOperation());
		assertEquals("Bia", business.list().get(0).getNome());
		assertEquals("LISTPessoa", c.delete());
		assertTrue(business.list().isEmpty());
		assertEquals("home", c.inicio());
		assertEquals("login", c.sair());
		assertFalse(c.isInsertOperation() || c.isEditOperation());
	}

	@Test
	public void failedActionsGoBackAsTheCodeSays() {
		PessoaController c = use(new PessoaController());
		// A Pessoa with no name makes save, update and delete all fail. Save and update return
		// their own form outcomes and keep the matching flag, while delete still returns the list
		// outcome. Each failure adds one error, so there are three, and the third is the
		// missing-name message.
		c.setEntity(new Pessoa());
		assertEquals("INSERTPessoa", c.save());
		assertTrue(c.isInsertOperation());
		assertEquals("EDITPessoa", c.update());
		assertTrue(c.isEditOperation());
		assertEquals("LISTPessoa", c.delete());
		assertEquals(3, c.getErrorMessages().size());
		assertEquals("Informe o nome.", c.getErrorMessages().get(2).getMessage());
		assertTrue(business.list().isEmpty());
	}

	@Test
	public void wizardWalksItsSteps() {
		// Steps are numbered from 1 and there are three. A move returns the target step's page
		// name. A jump to a step not yet reached, or a move before step 1 or past step 3, returns
		// null and leaves the current step as it was. A step already visited shows as enabled.
		PessoaWizard w = use(new PessoaWizard());
		assertEquals("INSERTPessoa", w.insert());
		assertEquals(Arrays.asList(1, 2, 3), w.getWizardSizeArray());
		assertEquals("actual disabled disabled_final", states(w));
		assertEquals("passo2", w.goToNextStepOfWizard());
		assertEquals("enabled actual disabled_final", states(w));
		assertNull(w.goToStepOfWizard(3));
		assertEquals("passo1", w.goToPreviousStepOfWizard());
		assertNull(w.goToPreviousStepOfWizard());
		assertEquals("passo2", w.goToStepOfWizard(2));
		assertEquals("passo3", w.goToNextStepOfWizard());
		assertNull(w.goToNextStepOfWizard());
		assertEquals("enabled enabled actual_final", states(w));
		assertEquals("home", w.cancel());
	}

	@Test
	public void wizardStaysWhereBeforeNavigationRefuses() {
		PessoaWizard w = use(new PessoaWizard());
		w.insert();
		// The veto field names a from>to move that the wizard refuses before navigating. The
		// refused move returns null and leaves the step states unchanged, while other moves still
		// go through.
		w.veto = "1>2";
		assertNull(w.goToNextStepOfWizard());
		assertEquals("actual disabled disabled_final", states(w));
		w.veto = "2>1";
		assertEquals("passo2", w.goToNextStepOfWizard());
		assertNull(w.goToPreviousStepOfWizard());
		assertEquals("enabled actual disabled_final", states(w));
	}

	@Test
	public void wizardEditOpensEveryStepAndStartsOnTheLast() {
		Pessoa ana = new Pessoa("Ana", 30, null);
		// The entity is persisted through the test's EntityManager before edit. Edit then opens
		// all three steps and makes the last one current, and a later insert resets to step 1 with
		// the others disabled again.
		em.persist(ana);
		PessoaWizard w = use(new PessoaWizard());
		w.setEntity(ana);
		assertEquals("EDITPessoa", w.edit());
		assertTrue(w.isLastStepOfWizard());
		assertEquals("enabled enabled actual_final", states(w));
		w.insert();
		assertEquals("actual disabled disabled_final", states(w));
	}

	@Test
	public void wizardSendsAStepPastTheMaximumBackToTheFirst() {
		PessoaWizard w = use(new PessoaWizard());
		w.insert();
		// After one forward move, the highest step reached is 2. Validating 2 returns null, but 3
		// sends the wizard back to step 1 and queues an error naming both the requested step and
		// the maximum.
		w.goToNextStepOfWizard();
		assertNull(w.validateWizardNavigation(2));
		assertEquals("passo1", w.validateWizardNavigation(3));
		assertTrue(w.isFirstSetpOfWizard());
		assertEquals("O passo 3 não pode ser acessado, o passo máximo é 2.", w.getErrorMessages().get(0).getMessage());
	}
}
