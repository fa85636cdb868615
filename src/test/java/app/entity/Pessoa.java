/*
 * Person entity used across the tests: name, age and an optional address that is cascaded with it.
 * Both getLabel and toString return the name, so tests compare lists by their printed form, such
 * as "[Ana, Bia]".
 */
package app.entity;

import br.com.renvario.framework.entity.EntityBase;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class Pessoa extends EntityBase {

	@Id
	@GeneratedValue
	private Long id;

	private String nome;

	private Integer idade;

	/**
	 * cascade ALL makes saving a person save its new Endereco as well, and deleting the person
	 * remove that address.
	 */
	@ManyToOne(cascade = CascadeType.ALL)
	private Endereco endereco;

	public Pessoa() {
	}

	public Pessoa(String nome, Integer idade, String cidade) {
		this.nome = nome;
		this.idade = idade;
		// A null city gives no address at all rather than an empty one, so new Pessoa("Bruno", 20,
		// null) has a null endereco.
		this.endereco = cidade == null ? null : new Endereco(cidade);
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Integer getIdade() {
		return idade;
	}

	public void setIdade(Integer idade) {
		this.idade = idade;
	}

	public Endereco getEndereco() {
		return endereco;
	}

	public void setEndereco(Endereco endereco) {
		this.endereco = endereco;
	}

	public String getLabel() {
		return nome;
	}

	@Override
	public String toString() {
		return nome;
	}
}
