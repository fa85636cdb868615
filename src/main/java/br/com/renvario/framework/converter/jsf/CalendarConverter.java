package br.com.renvario.framework.converter.jsf;

import br.com.renvario.framework.message.Bundle;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class CalendarConverter implements Converter {

    @Override
    public Object getAsObject(FacesContext facesContext, UIComponent component, String value) {
        try {
            // Expects "HH:mm" text, e.g. "08:30" gives hour 8 and minute 30. Null, non-numeric or
            // colon-less input ends as a ConverterException. Parts after a second colon are
            // ignored.
            String[] s = value.split(":");
            Calendar data = Calendar.getInstance();
            // Only the time is kept. The date is fixed at 1 January 2000 and the seconds and
            // milliseconds at 0, so the same text always gives an equal value.
            data.set(2000, 0, 1, Integer.parseInt(s[0]), Integer.parseInt(s[1]), 0);
            data.set(Calendar.MILLISECOND, 0);
            return data;
        } catch (Exception e) {
            throw new ConverterException(e);
        }
    }

    @Override
    public String getAsString(FacesContext facesContext, UIComponent component, Object value) {
        try {
            // Null, such as an empty optional field, renders as empty text.
            if (value == null) {
                return "";
            }
            if (!(value instanceof Calendar)) {
                throw new ConverterException(Bundle.get("invalid.value"));
            }
            // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
            // Its output has the same 24-hour format that getAsObject parses.
            Format formatter = new SimpleDateFormat("HH:mm");
            return formatter.format(((Calendar) value).getTime());
        } catch (Exception e) {
            throw new ConverterException(e);
        }
    }
}
