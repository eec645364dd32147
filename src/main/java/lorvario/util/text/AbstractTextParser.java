/*
 * Holds the classes a text parser supports and a lookup from each class's lower-cased simple name
 * to that class; subclasses choose a parse branch with isAssignableFrom.
 */
package lorvario.util.text;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

public abstract class AbstractTextParser {

	protected transient Log log = LogFactory.getLog(this);
	
	protected List<Class<?>> supportedClasses = new LinkedList<Class<?>>();
	
	protected Map<String, Class<?>> aliases = new HashMap<String, Class<?>>();
	
	public AbstractTextParser(Class<?>[] classes) {
		supportedClasses.addAll(Arrays.asList(classes));
		for (Class<?> cls : classes) {
			// The ENGLISH locale keeps the lowercasing independent of the default locale; a later
			// class with the same simple name overwrites the earlier alias.
			aliases.put(cls.getSimpleName().toLowerCase(Locale.ENGLISH), cls);
		}
	}
	
	public final List<Class<?>> getSupportedClasses() {
		return supportedClasses;
	}
	
	public static boolean isAssignableFrom(Class<?> propertyClass, Class<?> clazz1, Class<?> clazz2) {
		return propertyClass.isAssignableFrom(clazz1) || propertyClass.isAssignableFrom(clazz2);
	}

}
