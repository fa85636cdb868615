/*
 * VRaptor Hibernate DAO for Pessoa whose search matches a name prefix.
 */
package app.vraptor;

import app.entity.Pessoa;
import br.com.caelum.vraptor.ioc.Component;
import br.com.renvario.framework.dao.VRaptorHibernateDAO;
import br.com.renvario.framework.provider.VRaptorProvider;

import java.util.List;

import org.hibernate.Session;

@Component
public class PessoaDao extends VRaptorHibernateDAO<Pessoa> {

	public PessoaDao(Session session, VRaptorProvider provider) {
		super(session, provider);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Pessoa> search(Pessoa pessoa) {
		// Appends % to the probe's name, so "d" matches dani, dora and duda in name order; the
		// probe itself must not be null.
		return session.createQuery("from Pessoa where nome like :n order by nome").setParameter("n", pessoa.getNome() + "%").list();
	}
}
