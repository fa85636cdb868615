/*
 * Converts a request string to Boolean: null or empty gives null, otherwise Boolean.parseBoolean
 * decides, so only "true" in any letter case gives true and anything else, such as "1" or "sim",
 * gives false.
 */
package br.com.renvario.framework.vraptor.converter;

import br.com.caelum.vraptor.Convert;
import br.com.caelum.vraptor.Converter;

import java.util.ResourceBundle;

/**
 * Conversor para Boolean
 */
@Convert(Boolean.class)
public class CustomBooleanConverter implements Converter<Boolean> {

    @Override
    public Boolean convert(String value, Class<? extends Boolean> type, ResourceBundle bundle) {
        // Runs before the null check, so a missing value prints as "null".
        System.out.println("Converting to boolean: " + value);
        //Verifica se o valor é nulo
        if (value == null || value.isEmpty()) {
            return null;
        }
        Boolean valor = null;
        try {
            //Converte passando o valor
            valor = new Boolean(Boolean.parseBoolean(value));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return valor;
    }
}
