/*
 * Gives each of the two genders a one-letter label, "M" or "F".
 */
package br.com.renvario.framework.enums;

public enum Gender {
	MALE, FEMALE;
	
	public String getLabel() {
		if (MALE.equals(this))
			return "M";
		if (FEMALE.equals(this))
			return "F";

		return null;
	}
}
