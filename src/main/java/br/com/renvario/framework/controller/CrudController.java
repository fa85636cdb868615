/*
 * Adds view, edit, insert, save, update and delete actions on the current entity to the list
 * controller. View, edit, save, update and delete each call checkBusiness first, so a missing
 * business object fails before any hook runs. Save, update and delete run a before hook, the
 * business call, a bundle success message, an after hook and a success outcome. A
 * BusinessException instead becomes an error message and the error outcome is returned. Every
 * outcome method returns null unless overridden. Flags that disable or hide the insert, edit and
 * delete buttons are kept for the view.
 */
package br.com.renvario.framework.controller;

import br.com.renvario.framework.entity.EntityBase;
import br.com.renvario.framework.exception.BusinessException;
import br.com.renvario.framework.message.Bundle;
import br.com.renvario.framework.provider.AbstractProvider;

public abstract class CrudController<T extends EntityBase> extends
		ListController<T> {

	public CrudController(AbstractProvider provider) {
		super(provider);
	}

	// INICIO BUTTON INSERT
	private boolean disableButtonInsert = Boolean.FALSE;
	/**
	 * Each button starts enabled and rendered; subclasses change this through the protected
	 * setters.
	 */
	private boolean renderedButtonInsert = Boolean.TRUE;

	public final boolean isDisableButtonInsert() {
		return disableButtonInsert;
	}

	protected final void setDisableButtonInsert(boolean disableButtonInsert) {
		this.disableButtonInsert = disableButtonInsert;
	}

	public final boolean isRenderedButtonInsert() {
		return renderedButtonInsert;
	}

	protected final void setRenderedButtonInsert(boolean renderedButtonInsert) {
		this.renderedButtonInsert = renderedButtonInsert;
	}

	// FIM BUTTON INSERT

	// INICIO BUTTON EDIT
	private boolean disableButtonEdit = Boolean.FALSE;
	private boolean renderedButtonEdit = Boolean.TRUE;

	public final boolean isDisableButtonEdit() {
		return disableButtonEdit;
	}

	protected final void setDisableButtonEdit(boolean disableButtonEdit) {
		this.disableButtonEdit = disableButtonEdit;
	}

	public final boolean isRenderedButtonEdit() {
		return renderedButtonEdit;
	}

	protected final void setRenderedButtonEdit(boolean renderedButtonEdit) {
		this.renderedButtonEdit = renderedButtonEdit;
	}

	// FIM BUTTON EDIT

	// INICIO BUTTON DELETE
	private boolean disableButtonDelete = Boolean.FALSE;
	private boolean renderedButtonDelete = Boolean.TRUE;

	public final boolean isDisableButtonDelete() {
		return disableButtonDelete;
	}

	protected final void setDisableButtonDelete(boolean disableButtonDelete) {
		this.disableButtonDelete = disableButtonDelete;
	}

	public final boolean isRenderedButtonDelete() {
		return renderedButtonDelete;
	}

	protected final void setRenderedButtonDelete(boolean renderedButtonDelete) {
		this.renderedButtonDelete = renderedButtonDelete;
	}

	// FIM BUTTON DELETE

	// INICIO - ACAO VIEW
	protected void beforeView() {
	}

	protected void afterView() {
	}

	public T view(T entity) {
		this.entity = entity;
		return view();
	}

	public T view() {
		checkBusiness();
		beforeView();
		// Reassigns entity from getEntity(), so an override of getEntity decides what view
		// returns.
		entity = getEntity();
		afterView();
		return entity;
	}

	// FIM - ACAO VIEW

	// INICIO - ACAO INSERT
	protected void beforeInsert() {
	}

	/**
	 * Runs only the beforeInsert hook. It neither checks the business object nor touches the
	 * entity, and it always returns null.
	 */
	public String insert() {
		beforeInsert();
		return null;
	}

	// FIM - ACAO INSERT

	// INICIO - ACAO SAVE
	protected String saveMessage() {
		// Bundle key for the success text; override this method to show a different message.
		return Bundle.get("insert.sucess");
	}

	protected void beforeSave() {
	}

	protected void afterSave() {
	}

	public void save(T entity) {
		// The outcome string from save() is dropped, so callers of this overload see neither
		// success nor failure.
		this.entity = entity;
		save();
	}

	public String save() {
		checkBusiness();

		try {
			// If business.save throws, the success message and afterSave are skipped, and the
			// exception message is shown as an error.
			beforeSave();

			business.save(getEntity());
			addInfoMessage(saveMessage());

			afterSave();
			return onSuccessSave();
		} catch (BusinessException e) {
			addErrorMessage(e.getMessage());
		}

		return onErrorSave();
	}

	protected String onSuccessSave() {
		return null;
	}

	protected String onErrorSave() {
		return null;
	}

	// FIM - ACAO SAVE

	// INICIO - ACAO EDIT
	protected void beforeEdit() {
	}

	protected void afterEdit() {
	}

	protected T loadEntityForEdit(T entity) {
		// Reloads the entity by its id through business.get, so the entity must be non-null and
		// edit works on what business.get returns, not on the object passed in.
		return business.get(entity.getId());
	}

	public String edit(T entity) {
		this.entity = entity;
		return edit();
	}

	public String edit() {
		checkBusiness();
		beforeEdit();
		entity = loadEntityForEdit(entity);
		afterEdit();
		return null;
	}

	// FIM - ACAO EDIT

	// INICIO - ACAO UPDATE

	protected String updateMessage() {
		return Bundle.get("update.sucess");
	}

	protected void beforeUpdate() {
	}

	protected void afterUpdate() {
	}

	public void update(T entity) {
		this.entity = entity;
		update();
	}

	public String update() {
		checkBusiness();
		try {
			beforeUpdate();
			// The value returned by business.update is not kept, so entity still refers to the
			// object that was passed in.
			business.update(getEntity());

			addInfoMessage(updateMessage());
			afterUpdate();

			return onSuccessUpdate();
		} catch (BusinessException e) {
			addErrorMessage(e.getMessage());
		}

		return onErrorUpdate();
	}

	protected String onSuccessUpdate() {
		return null;
	}

	protected String onErrorUpdate() {
		return null;
	}

	// FIM - ACAO UPDATE

	// INICIO - ACAO DELETE

	protected String deleteMessage() {
		return Bundle.get("delete.sucess");
	}

	protected void beforeDelete() {
	}

	protected void afterDelete() {
	}

	public void delete(T entity) {
		// Like the save and update overloads, this discards the outcome string from delete().
		this.entity = entity;
		delete();
	}

	public String delete() {
		checkBusiness();
		try {
			beforeDelete();
			business.delete(getEntity());

			addInfoMessage(deleteMessage());
			afterDelete();

			return onSuccessDelete();
		} catch (BusinessException e) {
			addErrorMessage(e.getMessage());
		}

		return onErrorDelete();
	}

	protected String onSuccessDelete() {
		return null;
	}

	protected String onErrorDelete() {
		return null;
	}

	// FIM - ACAO DELETE

}
