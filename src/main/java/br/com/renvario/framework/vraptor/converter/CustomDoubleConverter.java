package br.com.renvario.framework.vraptor.converter;

import br.com.caelum.vraptor.Convert;
import br.com.caelum.vraptor.Converter;

import java.util.ResourceBundle;

/**
 * Conversor para Double
 */
@Convert(Double.class)
public class CustomDoubleConverter implements Converter<Double> {

    @Override
    public Double convert(String value, Class<? extends Double> type, ResourceBundle bundle) {
        //Verifica se o valor é nulo
        if (value == null || value.isEmpty()) {
            return null;
        }
        Double valor = null;
        // Same rules as the BigDecimal converter: "12,5" gives 12.5, "1.234,56" gives 1234.56 and
        // "12.5" stays as is; unparseable text yields null.
        try {
            //Verifica se devemos converter o valor a ser retirado do string
            if (!value.matches(".*\\..*") && value.matches(".*,.*")) {
                value = value.replaceAll("\\,", ".");
            } else if (!value.matches(".*\\..*") || value.matches(".*,.*")) {
                value = value.replaceAll("\\.", "").replaceAll("\\,", ".");
            }
            //Converte o valor para Double
            valor = new Double(Double.parseDouble(value));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return valor;
    }
}
