package lorvario.util.system;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import lorvario.util.lang.AbstractEntity;

/**
 * Generic class for systems settings
 * 
 */
public class GenericSettings extends AbstractEntity {
	
	/**
	 * Declares no state of its own beyond what AbstractEntity holds.
	 */
	private static final long serialVersionUID = 8325657992514093360L;


	/**
	 * Makes the settings of the given type: a new instance whose public fields take the values of
	 * the system properties named "&lt;class&gt;.&lt;field name&gt;", the class named without its
	 * package, nested classes joined by dots (e.g. "IOApiImpl.Settings.defaultFormat").
	 */
	public static <T> T loadSystemSettings(Class<T> type) {
		T settings;
		try {
			settings = type.newInstance();
		} catch (Exception e) {
			throw new RuntimeException("Failed to create settings " + type.getName(), e);
		}
		loadSystemSettings(settings, propertyPrefix(type));
		return settings;
	}

	/**
	 * Sets each public field of the settings that has a system property named prefix + field name;
	 * the other fields keep their values.
	 */
	public static void loadSystemSettings(Object settings, String prefix) {
		for (Field field : settings.getClass().getFields()) {
			int mod = field.getModifiers();
			if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
				continue;
			}
			String value = System.getProperty(prefix + field.getName());
			if (value == null) {
				continue;
			}
			try {
				field.set(settings, parse(field.getType(), value.trim()));
			} catch (Exception e) {
				throw new RuntimeException("Failed to set " + prefix + field.getName() + "=" + value, e);
			}
		}
	}

	/**
	 * Sets the system property that loadSystemSettings(type) reads into the field named key.
	 */
	public static void writeSystemProperty(Class<?> type, String key, String value) {
		System.setProperty(propertyPrefix(type) + key, value);
	}

	private static String propertyPrefix(Class<?> type) {
		String name = type.getName();
		if (type.getPackage() != null) {
			name = name.substring(type.getPackage().getName().length() + 1);
		}
		return name.replace('$', '.') + ".";
	}

	private static Object parse(Class<?> type, String value) throws ClassNotFoundException {
		if (type == Class.class) {
			return Class.forName(value);
		}
		if (type == boolean.class || type == Boolean.class) {
			return Boolean.valueOf(value);
		}
		if (type == int.class || type == Integer.class) {
			return Integer.valueOf(value);
		}
		if (type == long.class || type == Long.class) {
			return Long.valueOf(value);
		}
		if (type == float.class || type == Float.class) {
			return Float.valueOf(value);
		}
		if (type == double.class || type == Double.class) {
			return Double.valueOf(value);
		}
		if (type.isEnum()) {
			return Enum.valueOf(type.asSubclass(Enum.class), value);
		}
		return value;
	}

}
