/*
 * Holds state that a list screen shares with its subclasses: the business object, a search
 * example, the current entity and the last result list. list() requires a business object. It
 * calls business.search when a search entity is present or autoList is on; otherwise it keeps the
 * previous list. Excel export either reruns the search first or exports the list already held.
 */
package br.com.renvario.framework.controller;

import br.com.caelum.vraptor.interceptor.download.FileDownload;
import br.com.renvario.framework.business.AbstractBusiness;
import br.com.renvario.framework.entity.EntityBase;
import br.com.renvario.framework.message.Bundle;
import br.com.renvario.framework.provider.AbstractProvider;
import br.com.renvario.framework.util.Check;

import java.util.List;

public abstract class ListController<T extends EntityBase> extends Controller {

	public ListController(AbstractProvider provider) {
		super(provider);
	}

	/**
	 * When true, list() searches even with a null entityForSearch and passes that null to
	 * business.search.
	 */
	protected boolean autoList = Boolean.FALSE;

	protected T entityForSearch;

	protected List<T> listOfEntities;

	protected AbstractBusiness<T> business;

	protected T entity;

	public T getEntity() {
		return entity;
	}

	public void setEntity(T entity) {
		this.entity = entity;
	}

	public T getEntityForSearch() {
		return entityForSearch;
	}

	public void setEntityForSearch(T entityForSearch) {
		this.entityForSearch = entityForSearch;
	}

	public List<T> getListOfEntities() {
		return listOfEntities;
	}

	public void setListOfEntities(List<T> listOfEntities) {
		this.listOfEntities = listOfEntities;
	}

	/**
	 * Subclasses must call this before any action runs, since checkBusiness throws while business
	 * is null.
	 */
	protected void setBusiness(AbstractBusiness<T> business) {
		this.business = business;
	}

	// INICIO BUTTON SEARCH
	private boolean disableButtonSearch = Boolean.FALSE;
	private boolean renderedButtonSearch = Boolean.TRUE;

	public boolean isDisableButtonSearch() {
		return disableButtonSearch;
	}

	protected void setDisableButtonSearch(boolean disableButtonSearch) {
		this.disableButtonSearch = disableButtonSearch;
	}

	public boolean isRenderedButtonSearch() {
		return renderedButtonSearch;
	}

	protected void setRenderedButtonSearch(boolean renderedButtonSearch) {
		this.renderedButtonSearch = renderedButtonSearch;
	}

	// FIM BUTTON SEARCH

	protected final void checkBusiness() {
		if (Check.isNull(business)) {
			throw new IllegalArgumentException(Bundle.get("business.notfound"));
		}
	}

	// INICIO - ACAO LIST
	protected void beforeList() {
	}

	protected void afterList() {
	}

	public List<T> list(T entityForSearch) {
		this.entityForSearch = entityForSearch;
		return list();
	}

	public List<T> list() {
		checkBusiness();
		beforeList();

		// Example: with entityForSearch null and autoList false, no search runs and listOfEntities
		// stays as it was, possibly null.
		if (Check.isNotNull(entityForSearch) || autoList) {
			listOfEntities = business.search(entityForSearch);
		}

		afterList();
		return listOfEntities;
	}

	// FIM - ACAO LIST

	public FileDownload exportToExcel(T entityForSearch) {
		// Replaces entityForSearch and listOfEntities as a side effect, because the export goes
		// through list().
		return exportToExcel(list(entityForSearch));
	}

	public FileDownload exportToExcel() {
		return exportToExcel(listOfEntities);
	}

}
