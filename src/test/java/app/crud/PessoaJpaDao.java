/*
 * JPA DAO for Pessoa over the EntityManager it is given, searching through QueryToCriteria and
 * applying PessoaHibernateDao's name check on save only.
 */
package app.crud;

import app.entity.Pessoa;
import br.com.renvario.framework.dao.SeamJpaDao;
import br.com.renvario.framework.exception.DaoException;
import br.com.renvario.framework.hibernate.QueryToCriteria;

import java.util.List;

import javax.persistence.EntityManager;

public class PessoaJpaDao extends SeamJpaDao<Pessoa> {

	public PessoaJpaDao(EntityManager entityManager) {
		this.entityManager = entityManager;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Pessoa> search(Pessoa p) {
		// Filters on nome and endereco.cidade and orders by nome; AbstractBusinessTest expects the
		// probe "b" to return only Bia.
		return new QueryToCriteria(entityManager, p).addParameter("nome", true).addParameter("endereco.cidade")
				.addOrder("nome").createQuery().getResultList();
	}

	@Override
	public void save(Pessoa p) throws DaoException {
		PessoaHibernateDao.check(p);
		super.save(p);
	}
}
