package br.com.renvario.framework.xml;

/**
 * Classe NodeMapping. Liga o nome de um nodo filho XML ao campo que recebe o seu valor
 */
public class NodeMapping {

    private String name;
    private String field;

    public String getName() {
        return name;
    }

    public String getField() {
        return field;
    }
}
