/*
 * VRaptor business component for Pessoa whose before hooks for save, update and delete refuse a
 * negative age.
 */
package app.vraptor;

import app.entity.Pessoa;
import br.com.caelum.vraptor.ioc.Component;
import br.com.renvario.framework.business.VRaptorBusiness;
import br.com.renvario.framework.exception.BusinessException;
import br.com.renvario.framework.provider.VRaptorProvider;

@Component
public class PessoaBusiness extends VRaptorBusiness<Pessoa> {

	public PessoaBusiness(VRaptorProvider provider, PessoaDao dao) {
		super(provider);
		this.dao = dao;
	}

	@Override
	protected void beforeSave(Pessoa pessoa) throws BusinessException {
		check(pessoa);
	}

	@Override
	protected void beforeUpdate(Pessoa pessoa) throws BusinessException {
		check(pessoa);
	}

	@Override
	protected void beforeDelete(Pessoa pessoa) throws BusinessException {
		check(pessoa);
	}

	private void check(Pessoa pessoa) throws BusinessException {
		// A null age passes, and so does 0; only values below zero fail, so -1 raises
		// BusinessException("idade negativa"). Names are not checked here.
		if (pessoa.getIdade() != null && pessoa.getIdade() < 0) {
			throw new BusinessException("idade negativa");
		}
	}
}
