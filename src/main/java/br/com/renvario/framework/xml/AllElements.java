package br.com.renvario.framework.xml;

import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeFilter;

/**
 * Classe AllElements. Implementação do filtro de iteração de nodos XML para a classe TreeWalkerImpl
 * @see org.apache.xerces.dom.TreeWalkerImpl
 */
public class AllElements implements NodeFilter {

    @Override
    public short acceptNode(Node n) {
        // FILTER_SKIP rather than FILTER_REJECT, so the walker still visits the children of
        // non-element nodes.
        if (n.getNodeType() == Node.ELEMENT_NODE) {
            return NodeFilter.FILTER_ACCEPT;
        }
        return NodeFilter.FILTER_SKIP;
    }
}
