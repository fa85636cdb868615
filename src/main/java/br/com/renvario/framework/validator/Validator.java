package br.com.renvario.framework.validator;

/**
 * Base dos validadores do framework
 */
public abstract class Validator {

	public abstract boolean validate(Object o);
}
