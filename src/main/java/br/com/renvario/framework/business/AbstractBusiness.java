/*
 * Service layer for one entity type. Read calls go straight to a DAO. Save, update and delete each
 * run a before hook, the DAO write and an after hook, in that order. A DaoException from the write
 * is rethrown as a BusinessException, so the after hook runs only when the write succeeds. When
 * auditable is set, each after hook calls its matching audit method, which is empty here. The
 * provider given to the constructor supplies the user, role and permission data through its
 * authorization object.
 */
package br.com.renvario.framework.business;

import br.com.renvario.framework.dao.AbstractDao;
import br.com.renvario.framework.entity.EntityBase;
import br.com.renvario.framework.exception.BusinessException;
import br.com.renvario.framework.exception.DaoException;
import br.com.renvario.framework.provider.AbstractProvider;

import java.io.Serializable;
import java.util.List;

public abstract class AbstractBusiness<T extends EntityBase> {

	private AbstractProvider provider;

	public AbstractBusiness(AbstractProvider provider) {
		this.provider = provider;
	}

	protected final boolean isUserLogged() {
		return provider.getAuthorization().isUserLogged();
	}

	@SuppressWarnings("rawtypes")
	protected final Object getUser() {
		return provider.getAuthorization().getUser();
	}

	@SuppressWarnings("rawtypes")
	protected final Object getSelectedRole() {
		return provider.getAuthorization().getSelectedRole();
	}

	@SuppressWarnings("rawtypes")
	protected final List getRoles() {
		return provider.getAuthorization().getUserRoles();
	}

	@SuppressWarnings("rawtypes")
	protected final List getPermissions() {
		return provider.getAuthorization().getPermissions();
	}

	// AUDIT
	private boolean auditable = Boolean.FALSE;

	public boolean isAuditable() {
		return auditable;
	}

	public void setAuditable(boolean auditable) {
		this.auditable = auditable;
	}

	/**
	 * A subclass must assign this before any data method is called, because every data method
	 * below calls it directly.
	 */
	protected AbstractDao<T> dao;

	public T get(Serializable id) {
		return dao.get(id);
	}

	public T find(Serializable id) {
		return dao.find(id);
	}

	public List<T> list() {
		return dao.list();
	}

	public List<T> search(T entity) {
		return dao.search(entity);
	}

	// SAVE
	protected void beforeSave(T entity) throws BusinessException {
	}

	protected void afterSave(T entity) throws BusinessException {
		if (auditable) {
			auditSave();
		}
	}

	protected void auditSave() {
	}

	public void save(T entity) throws BusinessException {
		beforeSave(entity);

		try {
			dao.save(entity);
		} catch (DaoException e) {
			throw new BusinessException(e);
		}

		afterSave(entity);
	}

	// UPDATE
	protected void beforeUpdate(T entity) throws BusinessException {
	}

	protected void afterUpdate(T entity) throws BusinessException {
		if (auditable) {
			auditUpdate();
		}
	}

	protected void auditUpdate() {
	}

	/**
	 * Returns the object the DAO gives back, but afterUpdate still receives the entity that was
	 * passed in, not that result.
	 */
	public T update(T entity) throws BusinessException {
		T newObject = null;
		beforeUpdate(entity);

		try {
			newObject = dao.update(entity);
		} catch (DaoException e) {
			throw new BusinessException(e);
		}

		afterUpdate(entity);

		return newObject;
	}

	// DELETE
	protected void beforeDelete(T entity) throws BusinessException {
	}

	protected void afterDelete(T entity) throws BusinessException {
		if (auditable) {
			auditDelete();
		}
	}

	protected void auditDelete() {
	}

	public void delete(T entity) throws BusinessException {
		beforeDelete(entity);

		try {
			dao.delete(entity);
		} catch (DaoException e) {
			throw new BusinessException(e);
		}

		afterDelete(entity);
	}

	protected final List<T> autoComplete(String propriedade, Object valor) {
		// Orders results by the property being matched: autoComplete("name", "Jo") becomes
		// autoComplete("name", "Jo", "name").
		return autoComplete(propriedade, valor, propriedade);
	}

	protected final List<T> autoComplete(String propriedade, Object valor,
			String order) {
		return dao.autoComplete(propriedade, valor, order);
	}
}
