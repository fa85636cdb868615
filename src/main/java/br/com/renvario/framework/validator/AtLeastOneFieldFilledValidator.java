/*
 * Returns false only when both arguments are null, and true otherwise.
 */
package br.com.renvario.framework.validator;

import br.com.renvario.framework.util.Check;

public class AtLeastOneFieldFilledValidator 
{
	
	public  boolean validate(Object o1, Object o2)
	{
		if(!Check.isNotNull(o1) && !Check.isNotNull(o2))
			return false;
		return true;
	}
}
