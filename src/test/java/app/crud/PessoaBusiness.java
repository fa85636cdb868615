/*
 * Test business object for Pessoa that records each hook it reaches in trace, so a test can check
 * the order in which the base class runs save, update and delete hooks and audits. The constructor
 * passes the provider up and then sets the inherited dao field directly.
 */
package app.crud;

import app.entity.Pessoa;
import br.com.renvario.framework.business.AbstractBusiness;
import br.com.renvario.framework.dao.AbstractDao;
import br.com.renvario.framework.exception.BusinessException;
import br.com.renvario.framework.provider.AbstractProvider;

public class PessoaBusiness extends AbstractBusiness<Pessoa> {

	/**
	 * Each hook appends its name and a space; AbstractBusinessTest compares the whole string at
	 * once.
	 */
	public final StringBuilder trace = new StringBuilder();

	public PessoaBusiness(AbstractProvider provider, AbstractDao<Pessoa> dao) {
		super(provider);
		this.dao = dao;
	}

	protected void beforeSave(Pessoa p) throws BusinessException {
		trace.append("beforeSave ");
	}

	protected void afterSave(Pessoa p) throws BusinessException {
		trace.append("afterSave ");
		super.afterSave(p);
	}

	protected void auditSave() {
		trace.append("auditSave ");
	}

	protected void afterUpdate(Pessoa p) throws BusinessException {
		trace.append("afterUpdate ");
		super.afterUpdate(p);
	}

	protected void auditUpdate() {
		trace.append("auditUpdate ");
	}

	protected void afterDelete(Pessoa p) throws BusinessException {
		trace.append("afterDelete ");
		super.afterDelete(p);
	}

	protected void auditDelete() {
		trace.append("auditDelete ");
	}
}
