/*
 * Loads a properties file from the classpath and answers key lookups. Call from before
 * getProperties. from returns the same instance for chaining, and repeated calls load into one
 * Properties object, so later files overwrite earlier keys.
 */
package br.com.renvario.framework.util;

import br.com.renvario.framework.message.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class Property {

	private Properties properties = new Properties();

	public Property from(String propertyFileName) {

		InputStream in = Property.class.getClassLoader().getResourceAsStream(propertyFileName);

		if (in == null) {
			throw new IllegalArgumentException(Bundle.get("file.notfound", propertyFileName));
		}

		try {
			// The stream is closed even when loading fails.
			try {
				properties.load(in);
			} finally {
				in.close();
			}

			return this;

		} catch (IOException e) {
			throw new IllegalArgumentException(Bundle.get("file.notfound", propertyFileName));
		}
	}

	public String getProperties(String property) {
		// Returns null for a key that no loaded file defines.
		return properties.getProperty(property);
	}
}
