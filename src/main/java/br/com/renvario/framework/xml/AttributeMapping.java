package br.com.renvario.framework.xml;

/**
 * Classe AttributeMapping. Liga o nome de um atributo XML ao campo que recebe o seu valor
 */
public class AttributeMapping {

    private String name;
    private String field;

    public String getName() {
        return name;
    }

    public String getField() {
        return field;
    }
}
