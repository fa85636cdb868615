package app;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.rules.ExternalResource;

/**
 * The persistence unit "test" for one test class (as a @ClassRule): its H2 schema is created anew,
 * and begin() gives an EntityManager in a transaction, as a Seam application would be injected.
 */
public class Jpa extends ExternalResource {

	private EntityManagerFactory factory;

	@Override
	protected void before() {
		factory = Persistence.createEntityManagerFactory("test");
	}

	@Override
	protected void after() {
		factory.close();
	}

	public EntityManager begin() {
		EntityManager em = factory.createEntityManager();
		em.getTransaction().begin();
		return em;
	}
}
