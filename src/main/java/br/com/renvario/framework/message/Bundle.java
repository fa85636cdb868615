package br.com.renvario.framework.message;

import br.com.renvario.framework.util.Check;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;

/**
 * Classe para buscar o valor da chave nos resources bundle
 *
 */
public final class Bundle {
	
	/**
	 * Busca pela mensagem para apresentação para o usuário
	 * @param key
	 * @return {@link String}
	 */
	public static final String get(String key, Object... values){
		//Buscando o resource bundle para internacionalização
		Locale locale = new Locale("pt", "BR");
		ResourceBundle bundle = ResourceBundle.getBundle("messages", locale);
		String message = "";
		try {
			message = bundle.getString(key);
		} catch(Exception e) {
			message = "#{" + key + "}";
		}
		
		if(Check.isNotEmpty(values)) {
			for (int i = 0; i < values.length; i++) {
				message = message.replaceAll("\\{" + i + "\\}", Matcher.quoteReplacement(values[i].toString()));
			}
		}
		return message;
	}

}
