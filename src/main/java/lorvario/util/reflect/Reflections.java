/*
 * Provides shared reflection constants: a primitive-to-wrapper table, cached Method handles for
 * Object.equals and Object.toString obtained through one ReflectionCache, and a field comparator.
 */
package lorvario.util.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Reflections {

	static final Map<Class<?>, Class<?>> PRIMITIVE_WRAPPERS = new HashMap<Class<?>, Class<?>>();
	
	static {
		// Covers the eight primitive types; void has no entry.
		PRIMITIVE_WRAPPERS.put(boolean.class, Boolean.class);
		PRIMITIVE_WRAPPERS.put(byte.class, Byte.class);
		PRIMITIVE_WRAPPERS.put(char.class, Character.class);
		PRIMITIVE_WRAPPERS.put(double.class, Double.class);
		PRIMITIVE_WRAPPERS.put(float.class, Float.class);
		PRIMITIVE_WRAPPERS.put(int.class, Integer.class);
		PRIMITIVE_WRAPPERS.put(long.class, Long.class);
		PRIMITIVE_WRAPPERS.put(short.class, Short.class);
	}

	/**
	 * Must stay declared above the Method constants, because static initializers run in textual
	 * order and those constants call it.
	 */
	private static final ReflectionCache reflectionCache = new ReflectionCache();

	public static final Method EQUALS_METHOD
			= reflectionCache.findMethod(Object.class, "equals", Object.class);

	public static final Method TO_STRING_METHOD
			= reflectionCache.findMethodVarargs(Object.class, "toString");

	static final Map<Class<?>, List<Class<?>>> superInterfaces = new HashMap<Class<?>, List<Class<?>>>();

	public static final Comparator<Field> FIELD_NAME_COMPARATOR = new Comparator<Field>() {
		public int compare(final Field o1, final Field o2) {
			// Compares names only, so same-named fields of different classes compare as equal.
			return o1.getName().compareTo(o2.getName());
		}
	};

}
