package br.com.renvario.framework.converter.jsf;

import br.com.renvario.framework.message.Bundle;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

/**
 * Conversor genérico para valores booleanos, onde um se converte para verdadeiro
 *
 */
public class BooleanIntegerConverter implements Converter {

    @Override
    public Object getAsObject(FacesContext facesContext, UIComponent component, String value) {
        try {
            // Only "1" maps to TRUE and "0" to FALSE; any other text returns null. A null value
            // throws NullPointerException, which is rethrown as a ConverterException.
            if (value.equalsIgnoreCase("1")) {
                return Boolean.TRUE;
            } else if (value.equalsIgnoreCase("0")) {
                return Boolean.FALSE;
            }
            return null;
        } catch (Exception e) {
            throw new ConverterException(e);
        }
    }

    @Override
    public String getAsString(FacesContext facesContext, UIComponent component, Object value) {
        try {
            // Null, such as a property not set yet, renders as empty text. Otherwise the class must be
            // exactly Boolean; any other type is rejected, and the error is wrapped again by the
            // catch below.
            if (value == null) {
                return "";
            }
            if (!value.getClass().equals(Boolean.class)) {
                throw new ConverterException(Bundle.get("invalid.value"));
            }
            if (value.equals(Boolean.TRUE)) {
                return "1";
            }
            return "0";
        } catch (Exception e) {
            throw new ConverterException(e);
        }
    }
}
