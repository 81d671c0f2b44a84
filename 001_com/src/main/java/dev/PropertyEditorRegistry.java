/*
 * Process-wide registry, reached through getInstance, that maps a bean class and a property name
 * to an editor class.
 */
package dev;

import java.util.HashMap;
import java.util.Map;

/**
 * The property editors registered for the properties of bean classes.
 */
public class PropertyEditorRegistry {

	private static final PropertyEditorRegistry instance = new PropertyEditorRegistry();

	private final Map<Class, Map<String, Class>> editors = new HashMap<Class, Map<String, Class>>();

	public static PropertyEditorRegistry getInstance() {
		return instance;
	}

	/**
	 * Synchronized so concurrent registrations don't race on the nested maps. A class's inner map
	 * is created on its first registration, and registering the same property again replaces the
	 * earlier editor.
	 */
	public synchronized void registerEditor(Class beanClass, String propertyName, Class editorClass) {
		Map<String, Class> beanEditors = editors.get(beanClass);
		if (beanEditors == null) {
			editors.put(beanClass, beanEditors = new HashMap<String, Class>());
		}
		beanEditors.put(propertyName, editorClass);
	}
}
