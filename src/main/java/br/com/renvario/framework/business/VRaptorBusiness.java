/*
 * Business base that receives a VRaptorProvider from the caller instead of looking one up itself.
 */
package br.com.renvario.framework.business;

import br.com.renvario.framework.entity.EntityBase;
import br.com.renvario.framework.provider.VRaptorProvider;

public abstract class VRaptorBusiness<T extends EntityBase> extends
		AbstractBusiness<T> {

	public VRaptorBusiness(VRaptorProvider provider) {
		super(provider);
	}

}
