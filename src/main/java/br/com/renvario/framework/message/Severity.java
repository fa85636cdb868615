package br.com.renvario.framework.message;

/**
 * Enum para definição da severidade da mensagem
 *
 */
public enum Severity {
	
	INFO,
	WARN,
	ERROR;
	
	/**
	 * Verifica se uma string é um valor de severidade válido
	 * @param String
	 * @return {@link Boolean}
	 */
	public static boolean contains(String severity){
		for (Severity s : Severity.values()) {
			if (s.name().equals(severity.toUpperCase())) {
				return true;
			}
		}
      
		return false;
	}


}
