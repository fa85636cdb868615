package br.com.renvario.framework.util;

import br.com.renvario.framework.exception.AnnotationNotFoundException;
import br.com.renvario.framework.message.Bundle;

import java.io.IOException;
import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletContext;

import org.scannotation.AnnotationDB;
import org.scannotation.WarUrlFinder;

/**
 * Finds the web application's classes (WEB-INF/classes) that carry a type annotation, and the
 * fields that carry a field annotation. The classes are scanned once, when it is built.
 */
public class AnnotationUtil implements Serializable {

	private static final long serialVersionUID = -6571264837436281766L;

	private Map<String, Set<String>> annotationIndex = new HashMap<String, Set<String>>();

	public AnnotationUtil(ServletContext servletContext) {
		AnnotationDB annotationDB = new AnnotationDB();
		annotationDB.setScanFieldAnnotations(false);
		annotationDB.setScanMethodAnnotations(false);
		annotationDB.setScanParameterAnnotations(false);
		URL classes = WarUrlFinder.findWebInfClassesPath(servletContext);
		if (Check.isNotNull(classes)) {
			try {
				annotationDB.scanArchives(classes);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			annotationIndex = annotationDB.getAnnotationIndex();
		}
	}

	/**
	 * The class of the web application that carries the annotation.
	 * @throws AnnotationNotFoundException - nenhuma classe possui a annotation
	 */
	@SuppressWarnings("rawtypes")
	public Class getClass(Class<? extends Annotation> annotation) {
		Set<String> classNames = annotationIndex.get(annotation.getName());
		if (Check.isNull(classNames) || classNames.isEmpty()) {
			throw new AnnotationNotFoundException(Bundle.get("annotation.notfound", annotation.getSimpleName()));
		}
		try {
			return Class.forName(classNames.iterator().next(), true, Thread.currentThread().getContextClassLoader());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("rawtypes")
	public String getFieldName(Class klass, Class<? extends Annotation> annotation) {
		return getFieldName(klass, annotation, true);
	}

	/**
	 * The name of the field carrying the annotation, looked for in the superclasses too when
	 * inherited is true; null when no field carries it.
	 */
	@SuppressWarnings("rawtypes")
	public String getFieldName(Class klass, Class<? extends Annotation> annotation, boolean inherited) {
		for (Class current = klass; Check.isNotNull(current); current = inherited ? current.getSuperclass() : null) {
			for (Field field : current.getDeclaredFields()) {
				if (field.isAnnotationPresent(annotation)) {
					return field.getName();
				}
			}
		}
		return null;
	}
}
