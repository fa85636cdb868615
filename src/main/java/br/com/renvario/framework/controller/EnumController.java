/*
 * Exposes every Gender constant, in declaration order, through a getter.
 */
package br.com.renvario.framework.controller;

import br.com.renvario.framework.enums.Gender;

public class EnumController {

	public Gender[] getGenderArray() {
		return Gender.values();
	}

}
