/*
 * Seam business object for Pessoa, found under the name pessoaBusiness, whose three before hooks
 * share one private check that throws BusinessException.
 */
package app.seam;

import app.entity.Pessoa;
import br.com.renvario.framework.business.SeamBusiness;
import br.com.renvario.framework.exception.BusinessException;

import org.jboss.seam.annotations.Name;

/**
 * Refuses a person without a name on save, update and delete.
 */
@Name("pessoaBusiness")
public class PessoaBusiness extends SeamBusiness<Pessoa> {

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

	/**
	 * Only a null name fails: an empty or blank one passes, unlike PessoaHibernateDao.check, which
	 * uses isBlank.
	 */
	private void check(Pessoa pessoa) throws BusinessException {
		if (pessoa.getNome() == null) {
			throw new BusinessException("Informe o nome.");
		}
	}
}
