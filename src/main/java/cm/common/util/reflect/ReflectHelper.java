/*
 * Static reflection helpers for creating instances, loading classes by name, creating arrays, and
 * filling an object's public non-final fields from JVM system properties. Field lists and method
 * lookups go through one shared ReflectCache. loadSystemProperties converts each property's text
 * with ReflectTextParser.getValue before setting the field. Failures are passed to LangHelper, and
 * a null return follows those calls.
 */
package cm.common.util.reflect;

import cm.common.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class ReflectHelper {
	
	/**
	 * Maps each of the eight primitive types to its wrapper, e.g. int.class to Integer.class; it
	 * is filled by the static block below.
	 */
	static final Map<Class<?>, Class<?>> PRIMITIVE_OBJECT_MAP = new HashMap<Class<?>, Class<?>>();
	
	/**
	 * Must stay above the Method constants, because static initializers run in textual order and
	 * CACHE would otherwise still be null when they call it.
	 */
	private static final ReflectCache CACHE = new ReflectCache();
	
	public static final Method METHOD_EQUALS = CACHE.findMethod(Object.class, "equals", Object.class);
	
	/**
	 * This call uses the varargs overload with an empty array, giving the key
	 * "java.lang.Object:toString".
	 */
	public static final Method METHOD_TO_STRING = CACHE.findMethod(Object.class, "toString");
	
	static final Map<Class<?>, List<Class<?>>> classHierarchyCache = new HashMap<Class<?>, List<Class<?>>>();
	
	public static final Comparator<Field> FIELD_COMPARATOR_BY_NAME = new Comparator<Field>() {

		@Override
		public final int compare(final Field f1, final Field f2) {
			// String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
			return f1.getName().compareTo(f2.getName());
		}
    };
    
	static {
		PRIMITIVE_OBJECT_MAP.put(Boolean.TYPE, Boolean.class);
		PRIMITIVE_OBJECT_MAP.put(Byte.TYPE, Byte.class);
		PRIMITIVE_OBJECT_MAP.put(Character.TYPE, Character.class);
		PRIMITIVE_OBJECT_MAP.put(Double.TYPE, Double.class);
		PRIMITIVE_OBJECT_MAP.put(Float.TYPE, Float.class);
		PRIMITIVE_OBJECT_MAP.put(Integer.TYPE, Integer.class);
		PRIMITIVE_OBJECT_MAP.put(Long.TYPE, Long.class);
		PRIMITIVE_OBJECT_MAP.put(Short.TYPE, Short.class);
	}

	public static <T> T newInstance(final Class<T> type) {
		try {
			// Needs an accessible no-argument constructor; any exception, including one thrown by
			// that constructor, goes to handleRuntime.
			return type.newInstance();
		} catch(final Exception e) {
			LangHelper.handleRuntime(e);
			return null;
		}
	}

	public static <T> Class<T> getClass(final String className) {
		try {
			// Passing true runs the class's static initializers; the class is resolved through
			// this class's own loader.
			return (Class<T>) Class.forName(className, true, ReflectHelper.class.getClassLoader());
		} catch (final Throwable e) {
			LangHelper.throwRuntime("Class retrieval failed for name: " + className, e);
			return null;
		}
	}

	/**
	 * Creates a single-dimensional array with the specified component type and length.
	 */
	public static <T> T[] createArray(final Class<T> componentType, final int length) {
		return (T[]) Array.newInstance(componentType, length);
	}

	/**
	 * Loads public non-final fields from system properties.
	 * System values are converted to appropriate data types.
	 */
	public static <T> T loadSystemProperties(final T object) {
		// getFields includes inherited public fields, so superclass fields can be filled too, and
		// the object argument is ignored when a public static field is set. For example,
		// -Dport=0x1F sets an int field port to 31.
		final Properties properties = System.getProperties();
		final Class<?> c = object.getClass();
		final Collection<Field> fields = CACHE.getFields(c);
		for (Field field : fields) {
			final int modifiers = field.getModifiers();
			if (Modifier.isPublic(modifiers) && ! Modifier.isFinal(modifiers)) {
				final String name = field.getName();
				// A field whose property is absent or empty, as StringHelper.isEmpty reports,
				// keeps its current value.
				if (! StringHelper.isEmpty(properties.getProperty(name))) {
					final Object value = ReflectTextParser.getValue(properties.getProperty(name), field.getType());
					assert(! Modifier.isFinal(field.getModifiers())) : "Must not set assign final field value: " + field;
					field.setAccessible(true);
					try {
						field.set(object, value);
					} catch (Exception e) {
						LangHelper.throwRuntime("Failed to set value of field " + field + " on target " + object, e);
					} finally {
						// Runs even when set fails, so the accessible flag is always cleared
						// afterwards.
						field.setAccessible(false);
					}
				}
			}
		}
		return object;
	}
}
