/*
 * Address entity holding a city and a generated id; getLabel returns the city.
 */
package app.entity;

import br.com.renvario.framework.entity.EntityBase;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class Endereco extends EntityBase {

	@Id
	@GeneratedValue
	private Long id;

	/**
	 * Pessoa.endereco cascades ALL, so an Endereco is saved together with its person.
	 */
	private String cidade;

	public Endereco() {
	}

	public Endereco(String cidade) {
		this.cidade = cidade;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getLabel() {
		return cidade;
	}
}
