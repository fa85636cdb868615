package br.com.renvario.framework.converter.jsf;

import br.com.renvario.framework.entity.EntityBase;
import br.com.renvario.framework.util.Check;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;

/**
 * Conversor genérico para entidades: o texto é o id, e a entidade fica guardada no componente sob
 * esse id até voltar em getAsObject.
 *
 */
public class GenericEntityConverter implements Converter {

    @Override
    public Object getAsObject(FacesContext facesContext, UIComponent component, String value) {
        if (Check.isBlank(value)) {
            return null;
        }
        return component.getAttributes().get(value);
    }

    @Override
    public String getAsString(FacesContext facesContext, UIComponent component, Object value) {
        if (Check.isNull(value)) {
            return "";
        }
        String id = String.valueOf(((EntityBase) value).getId());
        component.getAttributes().put(id, value);
        return id;
    }
}
