package br.com.renvario.framework.xml;

import br.com.renvario.framework.exception.ReflectException;
import br.com.renvario.framework.message.Bundle;
import br.com.renvario.framework.util.Check;
import br.com.renvario.framework.util.ReflectUtil;

import com.sun.org.apache.xpath.internal.XPathAPI;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import net.vidageek.mirror.dsl.Mirror;

import org.apache.log4j.Logger;
import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.dom.TreeWalkerImpl;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeFilter;
import org.xml.sax.SAXException;

/**
 * Classe Parser. Responsável por manipular arquivos XML
 */
public final class Parser {

    private Logger log = Logger.getLogger(Parser.class);
    private File configFile;
    private File importFile;
    private ParseConfig parseConfig;
    private DocumentImpl document;
    private String datePattern = null;
    private boolean ignoreIfBlank = false;

    /**
     * Construtor da Classe Parser
     * @param importFile O arquivo a ser importado
     */
    public Parser(File importFile) {
        // With this constructor configFile stays null, so only the map methods work; toObject then
        // logs the failure and returns null.
        this.importFile = importFile;
    }

    /**
     * Construtor da Classe Parser
     * @param configFile O arquivo de COnfiguração
     * @param importFile O arquivo a ser importado
     */
    public Parser(File configFile, File importFile) {
        this.configFile = configFile;
        this.importFile = importFile;
    }

    /**
     * Passed to ReflectUtil on every assignment; returns this so the setters can be chained.
     */
    public Parser setDatePattern(String datePattern) {
        this.datePattern = datePattern;
        return this;
    }

    /**
     * When true, blank values leave the target field untouched instead of being assigned.
     */
    public Parser setIgnoreIfBlank(boolean ignoreIfBlank) {
        this.ignoreIfBlank = ignoreIfBlank;
        return this;
    }

    /**
     * Carrega arquivo de configuração de parsing do XML. Este arquivo deve estar no mesmo diretório de classes
     * da aplicação. Ex.: \WEB-INF\classes\xml-arquivo-configuracao.xml
     * Utiliza a biblioteca XStream.
     * @throws java.io.FileNotFoundException FileNotFoundException
     * @throws java.lang.InstantiationException InstantiationException
     * @throws java.lang.IllegalAccessException IllegalAccessException
     * @throws java.lang.ClassNotFoundException ClassNotFoundException
     */
    private void loadParseConfigFile() throws FileNotFoundException, InstantiationException, IllegalAccessException,
            ClassNotFoundException {
        log.debug(Bundle.get("file.reader.mapping", configFile.getName()));
        XStream xstream = new XStream(new DomDriver());
        // These aliases tie the element names of the configuration XML to the mapping classes.
        xstream.alias("ParseConfig", ParseConfig.class);
        xstream.alias("mapping", Mapping.class);
        xstream.alias("attribute", AttributeMapping.class);
        xstream.alias("node", NodeMapping.class);
        // Only the file name is used: the configuration is read from the classpath root, whatever
        // directory configFile points to. A class loader already looks from that root, so the name
        // takes no leading "/".
        InputStream in = Parser.class.getClassLoader().getResourceAsStream(configFile.getName());
        try {
            parseConfig = (ParseConfig) xstream.fromXML(in);
        } finally {
            // The stream is closed even when reading fails; a failure to close is only logged.
            try {
                in.close();
            } catch (IOException ioe) {
                log.warn(ioe);
            }
        }
    }

    /**
     * Carrega arquivo importador tratado pela classe.
     * Utiliza o parser DOMParser da classe org.apache.xerces.parsers
     * @throws org.xml.sax.SAXException SAXException
     * @throws java.io.IOException IOException
     * @see org.apache.xerces.parsers.DOMParser
     */
    private void loadImportFile() throws SAXException, IOException {
        log.debug(Bundle.get("file.reader.import", importFile.getName()));
        DOMParser parser = new DOMParser();
        // Impede a resolução de entidades externas
        parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
        parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        parser.parse(importFile.getAbsolutePath());
        // The cast gives access to createTreeWalker, which toObject and toListObject use.
        document = (DocumentImpl) parser.getDocument();
    }

    /**
     * Realiza a leitura dos atributos de um determinado nodo e retorna o resultado em um Map.
     * @param nodeName - Nodo a ser lido
     * @return retorna um Map de atributos onde a chave equivale ao nome do atributo
     * e o valor equivale ao valor do atributo no arquivo XML.
     * @throws org.xml.sax.SAXException SAXException
     * @throws java.io.IOException IOException
     */
    public Map<String, String> toMap(String nodeName) throws SAXException, IOException {
        // The document is loaded on first use and then reused, so later calls on this Parser don't
        // reread the file.
        if (Check.isNull(document)) {
            loadImportFile();
        }
        // Only the first element with this tag, in document order, is read; with none the map is
        // empty.
        Node n = getNode(nodeName);
        return generateMapFromNode(n);
    }

    /**
     * Realiza a leitura dos atributos de um determinado nodo através de um xpath e retorna o resultado em um Map.
     * Uso:
     * /agencia/conta/lancamento
     * /agencia/conta/*
     * @param xpath - neste formato /nodo1/nodo2/atributo=valor/nodo3
     * @return retorna um Map de atributos onde a chave equivale ao nome do atributo
     * e o valor equivale ao valor do atributo no arquivo XML.
     * @throws org.xml.sax.SAXException SAXException
     * @throws java.io.IOException IOException
     * @throws javax.xml.transform.TransformerException TransformerException
     */
    public Map<String, String> toMapUsingXPath(String xpath) throws SAXException, IOException, TransformerException {
        if (Check.isNull(document)) {
            loadImportFile();
        }
        // Only the first node the expression selects is read.
        Node n = getNodeByXPath(xpath);
        return generateMapFromNode(n);
    }

    /**
     * Realiza a leitura dos atributos de todos os nodos encontrados e retorna o resultado em uma lista de Map.
     * @param nodeName - Nodo a ser lido
     * @return Lista de Map de atributos, onde a chave equivale ao nome do atributo
     * e o valor equivale ao valor do atributo no arquivo XML.
     * @throws org.xml.sax.SAXException SAXException
     * @throws java.io.IOException IOException
     */
    public List<Map<String, String>> toListMap(String nodeName) throws SAXException, IOException {
        if (Check.isNull(document)) {
            loadImportFile();
        }
        // All elements with this tag at any depth, in document order; none gives an empty list.
        NodeList nodeList = getNodes(nodeName);
        return generateMapFromNodeList(nodeList);
    }

    /**
     * Realiza a leitura dos atributos de todos os nodos encontrados através de um xpath
     * e retorna o resultado em uma lista de Map.
     * Uso:
     * /agencia/conta/lancamento
     * /agencia/conta/*
     * @param xpath - neste formato /nodo1/nodo2/atributo=valor/nodo
     * @return Lista de Map de atributos, onde a chave equivale ao nome do atributo
     * e o valor equivale ao valor do atributo no arquivo XML.
     * @throws org.xml.sax.SAXException SAXException
     * @throws java.io.IOException IOException
     * @throws javax.xml.transform.TransformerException TransformerException
     */
    public List<Map<String, String>> toListMapUsingXPath(String xpath) throws SAXException, IOException,
            TransformerException {
        if (Check.isNull(document)) {
            loadImportFile();
        }
        NodeList nodeList = getNodesByXPath(xpath);
        return generateMapFromNodeList(nodeList);
    }

    /**
     * Método para iniciar o parsing
     * @return retorna o objeto populado
     */
    public Object toObject() {
        Object object = null;
        try {
            // Both files are reread on every call, replacing any document loaded earlier by the
            // map methods.
            loadParseConfigFile();
            loadImportFile();
            AllElements allelements = new AllElements();
            // The walk starts at the first element named by rootNode in the configuration.
            Node rootNode = getNode(parseConfig.getRootNode());
            // The walker sees only elements below rootNode; the last argument expands entity
            // references.
            TreeWalkerImpl tw = (TreeWalkerImpl) document.createTreeWalker(rootNode, NodeFilter.SHOW_ELEMENT,
                    allelements, true);
            Node n = tw.getCurrentNode();
            object = newObject(n);
            parseElements(tw, object, null);
        } catch (Exception e) {
            // Any failure is only logged; the caller then gets null or the partly filled object
            // created before parseElements failed.
            log.warn(e.getMessage(), e);
        }
        return object;
    }

    /**
     * Método para parsear todos os nodos de uma lista
     * @return Lista com todos os nodos encontrados do arquivo parseado.
     */
    @SuppressWarnings("unchecked")
    public List toListObject() {
        log.debug(Bundle.get("parser.start.toListObject"));
        List list = new ArrayList();
        try {
            loadParseConfigFile();
            loadImportFile();
            AllElements allelements = new AllElements();
            // One object per element with the root tag; each walker is rooted at that element, so
            // its traversal stays inside it.
            NodeList nodeList = getNodes(parseConfig.getRootNode());
            for (int i = 0; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);
                TreeWalkerImpl tw = (TreeWalkerImpl) document.createTreeWalker(node, NodeFilter.SHOW_ELEMENT,
                        allelements, true);
                Node n = tw.getCurrentNode();
                Object object = newObject(n);
                parseElements(tw, object, null);
                // Added only after it is fully parsed, so an object whose parsing fails is left
                // out.
                list.add(object);
            }
            return list;
        } catch (Exception e) {
            // On failure the objects completed so far are still returned.
            log.warn(e.getMessage(), e);
        }
        return list;
    }

    /**
     * Realiza busca no arquivo XML através de um XPath. Uso:
     * /agencia/conta/lancamento
     * /agencia/conta/*
     * /agencia/conta/lancamento@nomeAtributo=valor
     * @param xpath - neste formato /nodo1/nodo2/atributo=valor/nodo
     * @return NodeList - com os nodos encontrados.
     * @throws javax.xml.transform.TransformerException TransformerException
     */
    private NodeList getNodesByXPath(String xpath) throws TransformerException {
        // Evaluated with the whole document as the context node.
        return XPathAPI.selectNodeList(document, xpath);
    }

    /**
     * Realiza busca no arquivo XML através de um XPath. Uso:
     * /agencia/conta
     * @param xpath - neste formato /nodo1/nodo2/atributo=valor
     * @return Node - com o nodo encontrado.
     * @throws javax.xml.transform.TransformerException TransformerException
     */
    private Node getNodeByXPath(String xpath) throws TransformerException {
        return XPathAPI.selectSingleNode(document, xpath);
    }

    /**
     * Retorna uma lista de Map com os atributos lidos de um conjunto de NodeList
     * @param nodeList NodeList
     * @return Retorna uma lista de atributos
     */
    private List<Map<String, String>> generateMapFromNodeList(NodeList nodeList) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        // Each node gives one map, empty when it has no attributes; HashMap doesn't keep attribute
        // order.
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            Map<String, String> map = new HashMap<String, String>();
            for (int x = 0; x < node.getAttributes().getLength(); x++) {
                Node nodeAttribute = node.getAttributes().item(x);
                map.put(nodeAttribute.getNodeName(), nodeAttribute.getNodeValue());
            }
            list.add(map);
        }
        return list;
    }

    /**
     * Retorna um Map com os atributos lidos de um Node
     * @param n Node
     * @return Retorna um Map com os atributos lidos
     */
    private Map<String, String> generateMapFromNode(Node n) {
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; n != null && i < n.getAttributes().getLength(); i++) {
            Node nodeAttribute = n.getAttributes().item(i);
            map.put(nodeAttribute.getNodeName(), nodeAttribute.getNodeValue());
        }
        return map;
    }

    /**
     * Retorna a lista de nodos de um determinado nodo XML
     * @param tagName String
     * @return Lista de nodos
     */
    private NodeList getNodes(String tagName) {
        // "*" matches every element.
        return document.getElementsByTagName(tagName);
    }

    /**
     * Retorna um nodo de um determiando nodo XML
     * @param tagName String
     * @return Retorna um nodo
     */
    private Node getNode(String tagName) {
        // item(0) is null when no element has this tag.
        return document.getElementsByTagName(tagName).item(0);
    }

    /**
     * Método que define o valor de um atributo de uma classe
     * @param instance             O objeto
     * @param parentNodeName       O nodo pai
     * @param nodeName             O nodo atual
     * @param fieldName            O campo a ser atualizado
     * @param nodeValue            O valor a ser passado ao filho
     * @throws br.com.renvario.framework.exception.ReflectException Exceção ao manipular Reflection
     */
    private void setValue(Object instance, String parentNodeName, String nodeName, String fieldName, String nodeValue)
            throws ReflectException {
        // A null field name means the mapping doesn't cover this attribute or child; the value is
        // dropped and only logged.
        if (Check.isNotNull(fieldName)) {
            // With ignoreIfBlank, blank values are skipped; otherwise they reach ReflectUtil
            // unchanged.
            if (ignoreIfBlank) {
                if (!Check.isBlank(nodeValue)) {
                    log.debug(Bundle.get("parse.set", nodeValue, fieldName, instance.getClass().getName()));
                    new ReflectUtil().setDatePattern(datePattern).set(instance, fieldName, nodeValue);
                }
            } else {
                log.debug(Bundle.get("parse.set", nodeValue, fieldName, instance.getClass().getName()));
                new ReflectUtil().setDatePattern(datePattern).set(instance, fieldName, nodeValue);
            }
        } else {
            log.info(Bundle.get("parser.mapping.attribute.notfound", nodeName, parentNodeName));
        }
    }

    /**
     * Método usado de forma recursiva para ler os atributos de um Node.
     * @param tw          TreeWalkerImpl
     * @param newObject   Objeto a ser populado
     * @param parentObject Objeto pai do objeto atual
     * @throws br.com.renvario.framework.exception.ReflectException Exceção para manipular Reflection
     * @throws DOMException DOMException to Node
     * @throws ParseException Exceção de Parser
     * @throws InstantiationException Exceção de instanciação
     * @throws IllegalAccessException Exceção de acesso
     * @throws ClassNotFoundException Exceção caso classe não seja encontrada
     * @see Node
     */
    private void parseElements(TreeWalkerImpl tw, Object newObject,
            Object parentObject) throws ReflectException, DOMException,
            ParseException, ClassNotFoundException, InstantiationException, IllegalAccessException {
        // The current node is kept so the walker can be put back on it at the end.
        Node n = tw.getCurrentNode();
        log.debug(Bundle.get("parser.read.node", n.getNodeName()));
        // An element without a mapping gets nothing set and its children are not visited.
        Mapping mapping = parseConfig.findMapping(n.getNodeName());

        if (Check.isNotNull(mapping)) {
            // Each attribute is looked up in the mapping; unmapped ones reach setValue with a null
            // field and are skipped.
            for (int i = 0; i < n.getAttributes().getLength(); i++) {
                Node nodeAttribute = n.getAttributes().item(i);
                log.debug(Bundle.get("parser.read.nodeAtributte", nodeAttribute));
                String nodeValue = nodeAttribute.getNodeValue();
                setValue(newObject, n.getNodeName(), nodeAttribute.getNodeName(),
                        mapping.getAttributeFieldName(nodeAttribute.getNodeName()), nodeValue);
            }
            // parentObject is null only for the root. Attributes are already set, so the parent
            // receives an object holding them.
            if (Check.isNotNull(parentObject)) {
                log.debug(Bundle.get("parser.read.parent", parentObject.getClass().getName()));
                // A collection-typed parent field gets the child appended through its add method,
                // so the collection must already exist; any other field is overwritten, so with
                // repeated child elements only the last stays.
                if (Check.isCollectionType(new ReflectUtil().getType(parentObject.getClass(), mapping.getParentField()))) {
                    Object parentField = new ReflectUtil().get(parentObject, mapping.getParentField());
                    new Mirror().on(parentField).invoke().method("add").withArgs(newObject);
                } else {
                    new ReflectUtil().set(parentObject, mapping.getParentField(), newObject);
                }
                // The back reference is set only when parentReference is not blank.
                if (Check.isNotBlank(mapping.getParentReference())) {
                    new ReflectUtil().set(newObject, mapping.getParentReference(), parentObject);
                }
            }
            // firstChild moves the walker to the first element child; the loop ends when
            // nextSibling finds no more.
            Node child = tw.firstChild();
            while (child != null) {
                String newNodeName = tw.getCurrentNode().getNodeName();
                if (Check.isNotNull(parseConfig.findMapping(newNodeName))) {
                    // A child with its own mapping becomes a new object, attached to newObject by
                    // the recursive call.
                    parseElements(tw, newObject(tw.getCurrentNode()), newObject);
                } else {
                    // getTextContent concatenates the text of all descendants, not just direct
                    // text.
                    String newNodeValue = tw.getCurrentNode().getTextContent();
                    // Children listed neither as mappings nor under nodes are ignored without a
                    // log entry.
                    if (Check.isNotBlank(mapping.getNodeFieldName(newNodeName))) {
                        setValue(newObject, n.getNodeName(), newNodeName, mapping.getNodeFieldName(newNodeName),
                                newNodeValue);
                    }
                }
                child = tw.nextSibling();
            }
        } else {
            log.info(Bundle.get("mapping.notfound", n.getNodeName()));
        }
        // Putting the walker back on n lets the caller's nextSibling continue from n's siblings,
        // however deep the recursion moved it.
        tw.setCurrentNode(n);
    }

    /**
     * Cria um objeto virgem de acordo com o tipo do nodo informado
     * @param node Nodo para o qual deseja-se criar o objeto
     * @return Objeto
     * @throws InstantiationException Exceção de instanciação
     * @throws IllegalAccessException Excessão de acesso
     * @throws ClassNotFoundException Excecção caso classe não seja encontrada
     */
    private Object newObject(Node node) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        // A node with no mapping yields null.
        Mapping mapping = parseConfig.findMapping(node.getNodeName());
        if (Check.isNull(mapping)) {
            return null;
        }
        // type must be a fully qualified class name with an accessible no-argument constructor.
        return Class.forName(mapping.getType()).newInstance();
    }
}
