package br.com.renvario.framework.security;

import br.com.renvario.framework.exception.PasswordException;
import br.com.renvario.framework.message.Bundle;
import br.com.renvario.framework.util.StringUtils;

import java.security.SecureRandom;

/**
 * Classe utilitária para a geração de senhas
 *
 */
public final class Password {

	/**
	 * Gerador de números aleatórios seguro para a escolha dos caracteres
	 */
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * String com a lista de caracteres disponíveis para a geração da senha
	 */
	private String CHARACTER = "abcdefghijklmnopqrstuvwxyz";
	
	
	/**
	 * String com a lista de números disponíveis para a geração da senha
	 */
	private String NUMBER = "0123456789";
	
	
	/**
	 * String com a lista de caracteres especiais disponíveis para a geração da senha
	 */
	private String SPECIAL_CHARACTER = "@#$%&*";
	
	
	/**
	 * Tamanho da senha
	 */
	private int size = 14;

	
	/**
	 * Flag para informar se pode ou não utilizar letras na senha
	 */
	private Boolean useCharacter = Boolean.TRUE;
	
	
	/**
	 * Flag para informar se pode ou não utilizar números na senha
	 */
	private Boolean useNumber = Boolean.FALSE;
	
	
	/**
	 * Flag para informar se pode ou não utilizar letras maiúscula na senha
	 */
	private Boolean useUpperCaseCharacter = Boolean.FALSE;
	
	
	/**
	 * Flag para informar se pode ou não utilizar caracteres especiais na senha
	 */
	private Boolean useEspecialCharacter = Boolean.FALSE;
	
	
	/**
	 * Buffer que armazenar os caracteres
	 */
	private StringBuffer password = new StringBuffer();
	

	/**
	 * Seta o total de caracteres para a senha
	 * @param int size - Total de caracteres da senha
	 * @return {@link Password}
	 */
	public Password size(int size){
		this.size = size;
		return this;
	}
	

	/**
	 * Seta se a senha vai conter letras
	 * @param Boolean useCharacter - True para usar ou False caso contrário
	 * @return {@link Password}
	 */
	public Password useCharacter(Boolean useCharacter){
		this.useCharacter = useCharacter;
		return this;
	}
	
	
	/**
	 * Seta se a senha vai conter números
	 * @param Boolean useNumber - True para usar ou False caso contrário
	 * @return {@link Password}
	 */
	public Password useNumber(Boolean useNumber){
		this.useNumber = useNumber;
		return this;
	}
	
	
	/**
	 * Seta se a senha vai conter letras maiscúsculas
	 * @param Boolean useUpperCaseCharacter - True para usar ou False caso contrário
	 * @return {@link Password}
	 */
	public Password useUpperCaseCharacter(Boolean useUpperCaseCharacter){
		this.useUpperCaseCharacter = useUpperCaseCharacter;
		return this;
	}
	
	
	/**
	 * Seta se a senha vai conter caracteres especiais
	 * @param Boolean useEspecialCharacter - True para usar ou False caso contrário
	 * @return {@link Password}
	 */
	public Password useEspecialCharacter(Boolean useEspecialCharacter){
		this.useEspecialCharacter = useEspecialCharacter;
		return this;
	}
	
	
	/**
	 * Método para gerar uma senha com as configurações realizadas
	 * @return String
	 */
	public String generate(){
		int totalTypes = this.totalTypes(), sizeByType = 0;
		
		if(totalTypes == 0){
			throw new PasswordException(Bundle.get("password.types.notfound"));
		}
		
		//Descartando caracteres de uma geração anterior
		password.setLength(0);
		
		//Recuperando o total de caracters para cdas tipo de caracter esolhido
		sizeByType = size / totalTypes;
		
		//O resto da divisão vai para o primeiro tipo escolhido
		int rest = size % totalTypes;
		
		if(useCharacter){
			password.append(randomChoice((sizeByType + rest), CHARACTER));
			rest = 0;
		}
		
		if(useNumber){
			password.append(randomChoice(sizeByType + rest, NUMBER));
			rest = 0;
		}
		
		if(useUpperCaseCharacter){
			password.append(randomChoice(sizeByType + rest, CHARACTER.toUpperCase()));
			rest = 0;
		}
		
		if(useEspecialCharacter){
			password.append(randomChoice(sizeByType + rest, SPECIAL_CHARACTER));
		}
		
		//Embaralhando a senha
		return StringUtils.getScrambled(password.toString());
	}
	
	
	/**
	 * Método para recuperar o total de tipos de caracteres disponíveis
	 * @return int - Quantidade total de tipos
	 */
	private int totalTypes(){
		int totalTypes = 0;
		if(useCharacter){
			totalTypes++;
		}
		
		if(useNumber){
			totalTypes++;
		}
		
		if(useUpperCaseCharacter){
			totalTypes++;
		}
		
		if(useEspecialCharacter){
			totalTypes++;
		}
		
		return totalTypes;
	}
	
	/**
	 * Método para recuperar um número randomico dentro de um range máximo informado
	 * @param Integer numbers - Range máximo
	 * @return Integer - Número randomico dentro do range validado
	 */
	private Integer randonNumber(Integer numbers){
		return (int) (1 + (RANDOM.nextDouble() * numbers));
	}
	
	
	/**
	 * Método para recuperar um caractere aleatório da lista informada
	 * @param String characters - Caracteres de onde o caractere será recuperado
	 * @return String - Caractere escolhido
	 */
	private String randomChoice(String characters){
		Integer position = this.randonNumber(characters.length());
		return characters.substring(position-1, position);
	}
	
	
	/**
	 * Método para recuperar uma sequência de caracteres aleatórios da lista informada
	 * @param int size - Quantidade de caracteres
	 * @param String - Caracteres de onde o texto será recuperado
	 * @return String - Caracteres escolhidos
	 */
	private String randomChoice(int size, String caracters){
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < size; i++) {
			sb.append(randomChoice(caracters));
		}
		return sb.toString();
	}

}
