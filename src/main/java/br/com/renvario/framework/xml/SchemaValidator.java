/*
 * Validates an XML file against a W3C XML Schema file. Both setters reject null and return this
 * for chaining, and validate should run after both are set. A file that passes gives true; any
 * failure throws SchemaValidatorException, so false is never returned.
 */
package br.com.renvario.framework.xml;

import br.com.renvario.framework.exception.SchemaValidatorException;
import br.com.renvario.framework.message.Bundle;
import br.com.renvario.framework.util.Check;

import java.io.File;
import java.io.IOException;

import javax.xml.XMLConstants;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.SAXException;

/**
 * Classe respônsável por validar um arquivo baseado em um XSD.
 */
public class SchemaValidator {

    private File schemaFile;
    private File xmlFile;

    public SchemaValidator setSchemaFile(File file) {
        if (Check.isNull(file)) {
            throw new IllegalArgumentException("File is null");
        }
        this.schemaFile = file;
        return this;
    }

    public SchemaValidator setXmlFile(File file) {
        if (Check.isNull(file)) {
            throw new IllegalArgumentException("File is null");
        }
        this.xmlFile = file;
        return this;
    }

    /**
     * Schema parse errors, document validation errors and I/O errors on either file all become the
     * same exception with the "xml.invalid" message, without the original cause.
     */
    public boolean validate() throws SchemaValidatorException {
        try {
            // Procura e cria o parser validador
            String language = XMLConstants.W3C_XML_SCHEMA_NS_URI;
            SchemaFactory factory = SchemaFactory.newInstance(language);
            // A new factory and schema are built on every call, so repeated validations re-read
            // the schema file.
            Schema schema = factory.newSchema(this.schemaFile);
            Validator validator = schema.newValidator();
            Source source = new StreamSource(this.xmlFile);
            validator.validate(source);
            return true;
        } catch (SAXException ex) {
            throw new SchemaValidatorException(Bundle.get("xml.invalid"));
        } catch (IOException e) {
            throw new SchemaValidatorException(Bundle.get("xml.invalid"));
        }
    }
}
