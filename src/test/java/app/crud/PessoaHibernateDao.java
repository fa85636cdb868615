/*
 * Hibernate DAO for Pessoa that refuses a blank name before save, update and delete, and searches
 * by example; check is static so PessoaJpaDao can reuse it.
 */
package app.crud;

import app.entity.Pessoa;
import br.com.renvario.framework.dao.VRaptorHibernateDAO;
import br.com.renvario.framework.exception.DaoException;
import br.com.renvario.framework.provider.VRaptorProvider;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;

public class PessoaHibernateDao extends VRaptorHibernateDAO<Pessoa> {

	public PessoaHibernateDao(Session session, VRaptorProvider provider) {
		super(session, provider);
	}

	/**
	 * StringUtils.isBlank covers null, empty and whitespace-only names, so "" and " " both throw
	 * DaoException.
	 */
	static void check(Pessoa p) throws DaoException {
		if (StringUtils.isBlank(p.getNome())) {
			throw new DaoException("Informe o nome.");
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Pessoa> search(Pessoa p) {
		Criteria c = session.createCriteria(Pessoa.class).addOrder(Order.asc("nome"));
		// With a null probe every person is listed by name. Otherwise Example matches the probe's
		// non-null properties, strings from their start and ignoring case, so "aN" finds "Ana";
		// Example skips associations, so endereco plays no part.
		return (p == null ? c : c.add(Example.create(p).enableLike(MatchMode.START).ignoreCase())).list();
	}

	@Override
	public void save(Pessoa p) throws DaoException {
		check(p);
		super.save(p);
	}

	@Override
	public Pessoa update(Pessoa p) throws DaoException {
		check(p);
		return super.update(p);
	}

	@Override
	public void delete(Pessoa p) throws DaoException {
		// Delete checks the name too, so a blank-named entity is refused here as well.
		check(p);
		super.delete(p);
	}
}
