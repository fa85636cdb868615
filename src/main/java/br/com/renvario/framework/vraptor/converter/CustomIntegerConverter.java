package br.com.renvario.framework.vraptor.converter;

import br.com.caelum.vraptor.Convert;
import br.com.caelum.vraptor.Converter;

import java.util.ResourceBundle;

/**
 * Conversor para Integer
 *
 */
@Convert(Integer.class)
public class CustomIntegerConverter implements Converter<Integer> {

    @Override
    public Integer convert(String value, Class<? extends Integer> type, ResourceBundle bundle) {
        System.out.println("Converting to integer: " + value);

        //Verifica se o valor é nulo
        if (value == null || value.isEmpty()) {
            return null;
        }
        Integer valor = null;
        // Every dot is taken as a thousands separator, so "1.234" gives 1234; commas are left in,
        // so "1,5" fails and yields null.
        try {
            //Verifica se o valor possuí um '.'
            if (value.indexOf(".") > -1) {
                //remove os caracteres de separação
                value = value.replaceAll("\\.", "");
            }
            //Converte
            valor = new Integer(Integer.parseInt(value));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return valor;
    }
}
