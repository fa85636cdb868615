package br.com.renvario.framework.xml;

import br.com.renvario.framework.util.Check;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe ParseConfig. Representa a classe que possuí as configurações de mapeamento de um nodo XML
 * @see org.w3c.dom.Node
 */
public class ParseConfig {

    private String rootNode;
    private List<Mapping> mappings = new ArrayList<Mapping>();

    public String getRootNode() {
        return rootNode;
    }

    public void setRootNode(String rootNode) {
        this.rootNode = rootNode;
    }

    /**
     * Returns the first mapping whose node equals the given name, or null; with duplicate node
     * names the earlier entry wins.
     */
    public Mapping findMapping(String node) {
        for (Mapping mapping : mappings) {
            if (Check.isEquals(mapping.getNode(), node)) {
                return mapping;
            }
        }
        return null;
    }
}
