package br.com.renvario.framework.entity;

import java.io.Serializable;

/**
 * Classe base para todas as entidades do framework
 *
 */
public abstract class EntityBase implements Serializable {

	private static final long serialVersionUID = -2466305208453627455L;

	/**
	 * Recupera o identificador da entidade
	 * @return {@link Serializable}
	 */
	public abstract Serializable getId();

	/**
	 * Recupera o texto que representa a entidade para o usuário
	 * @return {@link String}
	 */
	public abstract String getLabel();
}
