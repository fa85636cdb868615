package br.com.renvario.framework.security;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Criptografia de senhas
 *
 */
public final class Encrypt {
	
	
	/**
	 * Tipos de algoritmos disponíveis para criptografia das senhas
	 * 
	 *
	 */
	public enum AlgorithmType {
		MD5, SHA1, SHA256;
		
		/**
		 * Recupera o tipo de algoritimo selecionado
		 * @return String
		 */
		public String getType(){
			if(AlgorithmType.MD5.equals(this)){
				return "md5";
			}else if(AlgorithmType.SHA1.equals(this)){
				return "SHA-1";
			}else if(AlgorithmType.SHA256.equals(this)){
				return "SHA-256";
			}
			return null;
		}
	}
	
	/**
	 * Algoritmo selecionado para criptografia das senhas
	 */
	private AlgorithmType type = AlgorithmType.SHA256;
	
	
	/**
	 * Seta o algoritmo usado para criptografar a senha
	 * @param AlgorithmType type - Tipo do algoritmo utilizado para criptografar a senha
	 * @return {@link Encrypt}
	 */
	public Encrypt type(AlgorithmType type){
		this.type = type;
		return this;
	}
	
	
	/**
	 * Método para criptografar senhas
	 * @param String password - Senha que será criptografada
	 * @return String - Senha criptografada
	 */
    public String encrypt(String password) {
		try {
			MessageDigest algorithm = MessageDigest.getInstance(this.type.getType());
			byte[] messageDigest = algorithm.digest(password.getBytes("UTF-8"));
			
		    StringBuilder hexString = new StringBuilder();
		    for (byte b : messageDigest) {
		    	hexString.append(String.format("%02X", 0xFF & b));
		    }
		    return hexString.toString();
		    
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("");
		}
	}

}
