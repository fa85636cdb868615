/*
 * Holds the mapping of one XML element, which Parser uses: the class name in type is instantiated
 * for the element, parentField attaches the new object to its parent, parentReference points it
 * back to the parent, and the attribute and child-node lists map names to fields.
 */
package br.com.renvario.framework.xml;

import br.com.renvario.framework.util.Check;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe Mapping. Representa o mapeamento de um nodo XML
 *
 * @see org.w3c.dom.Node
 */
public class Mapping {

    private String type;
    private String node;
    private String parentField;
    private String parentReference;
    /**
     * Both lists start empty; the setters can replace them with null, which the lookups treat as
     * no match.
     */
    private List<AttributeMapping> attributes = new ArrayList<AttributeMapping>();
    private List<NodeMapping> nodes = new ArrayList<NodeMapping>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public String getParentField() {
        return parentField;
    }

    public String getParentReference() {
        return parentReference;
    }

    public void setParentReference(String parentReference) {
        this.parentReference = parentReference;
    }

    public void setParentField(String parentField) {
        this.parentField = parentField;
    }

    public List<AttributeMapping> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<AttributeMapping> attributes) {
        this.attributes = attributes;
    }

    public List<NodeMapping> getNodes() {
        return nodes;
    }

    public void setNodes(List<NodeMapping> nodes) {
        this.nodes = nodes;
    }

    /**
     * Scans the attributes in order and returns the field of the first entry whose name equals
     * attributeName, so with duplicate names the first wins; returns null when the list is null or
     * nothing matches.
     */
    public String getAttributeFieldName(String attributeName) {
        if (Check.isNull(attributes)) {
            return null;
        }
        for (AttributeMapping attributeMapping : attributes) {
            if (attributeMapping.getName().equals(attributeName)) {
                return attributeMapping.getField();
            }
        }
        return null;
    }

    /**
     * Same linear search over the child-node mappings: first matching name wins, null when the
     * list is null or nothing matches.
     */
    public String getNodeFieldName(String nodeName) {
        if (Check.isNull(nodes)) {
            return null;
        }
        for (NodeMapping nodeMapping : nodes) {
            if (nodeMapping.getName().equals(nodeName)) {
                return nodeMapping.getField();
            }
        }
        return null;
    }
}
