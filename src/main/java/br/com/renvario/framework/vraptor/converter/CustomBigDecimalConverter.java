package br.com.renvario.framework.vraptor.converter;

import br.com.caelum.vraptor.Convert;
import br.com.caelum.vraptor.Converter;

import java.math.BigDecimal;
import java.util.ResourceBundle;

/**
 * Conversor para BigDecimal
 */
@Convert(BigDecimal.class)
public class CustomBigDecimalConverter implements Converter<BigDecimal> {

    @Override
    public BigDecimal convert(String value, Class<? extends BigDecimal> type, ResourceBundle bundle) {
        //Verifica se o valor é nulo
        if (value == null || value.isEmpty()) {
            return null;
        }
        // Examples: "12,5" has only a comma, read as the decimal mark, giving 12.5; "1.234,56"
        // loses its dots and its comma becomes the mark, giving 1234.56; "12.5" is left as is.
        BigDecimal valor = null;
        try {
            //Verifica se devemos converter o valor a ser retirado do string
            if (!value.matches(".*\\..*") && value.matches(".*,.*")) {
                value = value.replaceAll("\\,", ".");
            } else if (!value.matches(".*\\..*") || value.matches(".*,.*")) {
                value = value.replaceAll("\\.", "").replaceAll("\\,", ".");
            }
            //Converte o valor para BigDecimal
            valor = new BigDecimal(value);
        } catch (NumberFormatException e) {
            // Unparseable text yields null instead of an exception.
            e.printStackTrace();
        }
        return valor;
    }
}
