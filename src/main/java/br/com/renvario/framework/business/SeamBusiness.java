/*
 * Business base that gets its provider from the SeamProvider singleton, so subclasses need no
 * constructor argument.
 */
package br.com.renvario.framework.business;

import br.com.renvario.framework.entity.EntityBase;
import br.com.renvario.framework.provider.SeamProvider;

public abstract class SeamBusiness<T extends EntityBase> extends
		AbstractBusiness<T> {

	public SeamBusiness() {
		super(SeamProvider.getInstance());
	}

}
