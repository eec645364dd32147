/*
 * Converts property text into typed values. getValue dispatches on the target class: arrays are
 * split on commas and each element converted recursively, and enums, primitives and their
 * wrappers, String, Class, MixedInt, Properties and URL are handled directly. Integral types try
 * decimal first and fall back to hexadecimal through the private parse helpers. Any exception
 * raised during conversion is passed to LangHelper.throwRuntime with the target class and text in
 * the message.
 */
package cm.common.util.reflect;

import lorvario.util.lang.value.MixedInt;
import lorvario.util.io.IOHelper;
import cm.common.util.lang.LangHelper;

import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

public final class ReflectTextParser {
	
	/**
	 * Lists the target kinds getValue handles; arrays whose component type is one of these are
	 * also accepted.
	 */
	public static final Class<?>[] SUPPORTED_CLASSES = {
		boolean.class, Boolean.class, byte.class, Byte.class,
		char.class, Character.class, double.class, Double.class,
		float.class, Float.class, int.class, Integer.class,
		long.class, Long.class, short.class, Short.class,
		String.class,
		Class.class,
		Enum.class,
		Properties.class,
		URL.class,
		MixedInt.class
	};
	
	/**
	 * Lets Class-typed properties name primitives such as "int", which Class.forName cannot load;
	 * "string" is lowercase here, so only this exact spelling maps to String.
	 */
	static final Map<String, Class<?>> PRIMITIVE_CLASS_MAP = new HashMap<String, Class<?>>();
	
	static {
		PRIMITIVE_CLASS_MAP.put("boolean", Boolean.TYPE);
		PRIMITIVE_CLASS_MAP.put("byte", Byte.TYPE);
		PRIMITIVE_CLASS_MAP.put("char", Character.TYPE);
		PRIMITIVE_CLASS_MAP.put("double", Double.TYPE);
		PRIMITIVE_CLASS_MAP.put("float", Float.TYPE);
		PRIMITIVE_CLASS_MAP.put("int", Integer.TYPE);
		PRIMITIVE_CLASS_MAP.put("long", Long.TYPE);
		PRIMITIVE_CLASS_MAP.put("short", Short.TYPE);
		PRIMITIVE_CLASS_MAP.put("string", String.class);
	}
	
	/**
	 * Null or blank text gives null; trim is used only for this check, so " 5" fails both parses.
	 * Otherwise decimal is tried first, then "0x1F" gives 31, "#FF" gives 255, and any other text
	 * is read as hex, so "ff" gives 255. A second failure throws NumberFormatException.
	 */
	private static Long parseLong(final String value) {
		Long l = null;
		if (value != null && value.trim().length() > 0) {
			try {
				l = Long.valueOf(value);
			} catch (NumberFormatException e) {
				if (value.startsWith("0x")) {
					l = Long.parseLong(value.substring(2), 16);
				} else if (value.startsWith("#")) {
					l = Long.parseLong(value.substring(1), 16);
				} else {
					l = Long.parseLong(value, 16);
				}
			}
		}
		return l;
	}
	
	/**
	 * Same decimal-then-hex scheme as parseLong, bounded to the int range.
	 */
	private static Integer parseInteger(final String value) {
		Integer i = null;
		if (value != null && value.trim().length() > 0) {
			try {
				i = Integer.valueOf(value);
			} catch (NumberFormatException e) {
				if (value.startsWith("0x")) {
					i = Integer.parseInt(value.substring(2), 16);
				} else if (value.startsWith("#")) {
					i = Integer.parseInt(value.substring(1), 16);
				} else {
					i = Integer.parseInt(value, 16);
				}
			}
		}
		return i;
	}
	
	/**
	 * Same scheme, bounded to the short range, so "0x7FFF" gives 32767 and "0x8000" throws.
	 */
	private static Short parseShort(final String value) {
		Short s = null;
		if (value != null && value.trim().length() > 0) {
			try {
				s = Short.valueOf(value);
			} catch (final NumberFormatException e) {
				if (value.startsWith("0x")) {
					s = Short.parseShort(value.substring(2), 16);
				} else if (value.startsWith("#")) {
					s = Short.parseShort(value.substring(1), 16);
				} else {
					s = Short.parseShort(value, 16);
				}
			}
		}
		return s;
	}
	
	/**
	 * Same scheme with byte bounds: "0x7F" gives 127, but "0xFF" (255) is out of range and throws.
	 */
	private static Byte parseByte(final String value) {
		Byte b = null;
		if (value != null && value.trim().length() > 0) {
			try {
				b = Byte.valueOf(value);
			} catch (NumberFormatException e) {
				if (value.startsWith("0x")) {
					b = Byte.parseByte(value.substring(2), 16);
				} else if (value.startsWith("#")) {
					b = Byte.parseByte(value.substring(1), 16);
				} else {
					b = Byte.parseByte(value, 16);
				}
			}
		}
		return b;
	}
	
	/**
	 * Null text returns null for every target. Branch order matters for broad targets. Object or
	 * Serializable match the Boolean branch first, so "abc" becomes false. Number skips Boolean
	 * and matches the Byte branch, so "300" fails both as decimal and as hex 768.
	 */
	public static final <T> T getValue(final String value, final Class<T> propertyClass) {
		Object object = null;
		try {
			if (value != null) {
				if (propertyClass.isArray()) {
					final Class<?> componentType = propertyClass.getComponentType();
					// StringTokenizer drops empty tokens and does not trim, so "1,,2" gives two
					// elements, "" gives an empty array, and "1, 2" fails on " 2" for int.
					final StringTokenizer st = new StringTokenizer(value, ",");
					final int length = st.countTokens();
					final Object array = object = Array.newInstance(componentType, length);
					for(int i = 0; i < length; i++) {
						// Array.set unboxes each converted element when the component type is
						// primitive.
						Array.set(array, i, getValue(st.nextToken(), componentType));
					}
				} else if (propertyClass.isEnum()) {
					// The text must match a constant name exactly, case included.
					object = Enum.valueOf((Class) propertyClass, value);
				} else if (isAssignableFrom(propertyClass, Boolean.TYPE, Boolean.class)) {
					// Besides "0" and "1", Boolean.valueOf returns true only for "true" in any
					// case; all other text gives false.
					if ("0".equals(value)) {
						object = Boolean.FALSE;
					} else if ("1".equals(value)) {
						object = Boolean.TRUE;
					} else {
						object = Boolean.valueOf(value);
					}
				} else if(isAssignableFrom(propertyClass, Byte.TYPE, Byte.class)) {
					object = parseByte(value);
				} else if(isAssignableFrom(propertyClass, Character.TYPE, Character.class)) {
					// Only the first character is kept; empty text throws
					// StringIndexOutOfBoundsException, which the outer catch rewraps.
					object = Character.valueOf(value.charAt(0));
				} else if(isAssignableFrom(propertyClass, Double.TYPE, Double.class)) {
					object = Double.valueOf(value);
				} else if(isAssignableFrom(propertyClass, Float.TYPE, Float.class)) {
					object = Float.valueOf(value);
				} else if(isAssignableFrom(propertyClass, Integer.TYPE, Integer.class)) {
					object = parseInteger(value);
				} else if(isAssignableFrom(propertyClass, Long.TYPE, Long.class)) {
					object = parseLong(value);
				} else if(isAssignableFrom(propertyClass, Short.TYPE, Short.class)) {
					object = parseShort(value);
				} else if (propertyClass.isAssignableFrom(String.class)) {
					object = value;
				} else if (propertyClass.isAssignableFrom(Class.class)) {
					// Primitive names are checked first; other names are loaded and initialized
					// through ReflectHelper.getClass.
					if(PRIMITIVE_CLASS_MAP.containsKey(value)) {
						object = PRIMITIVE_CLASS_MAP.get(value);
					} else {
						object = ReflectHelper.getClass(value);
					}
				} else if (propertyClass.isAssignableFrom(MixedInt.class)) {
					// Decimal only, with no hex fallback unlike the integral helpers.
					object = new MixedInt(Integer.valueOf(value).intValue());
				} else if (propertyClass.isAssignableFrom(Properties.class)) {
					if(value != null) {
						object = IOHelper.loadProperties(value);
					} else {
						object = null;
					}
				} else if (propertyClass.isAssignableFrom(URL.class)) {
					try {
						// Text with an unknown protocol or bad syntax raises
						// MalformedURLException, which is passed to throwRuntime.
						object = new URL(value);
					} catch(MalformedURLException e) {
						LangHelper.throwRuntime("Failed to create URL: " + value, e);
					}
				} else {
					// This exception is caught just below and rethrown with the text included.
					throw new RuntimeException("Invalid property class: " + propertyClass);
				}
			}
		} catch (Exception e) {
			// NumberFormatException from the parse helpers also ends up here, wrapped together
			// with the class and the text.
			LangHelper.throwRuntime("Failed get value of class " + propertyClass + " from text: " + value, e);
		}
		return (T) object;
	}

	/**
	 * True when the target accepts the primitive type or its wrapper, so int.class matches through
	 * Integer.TYPE and Integer.class through the wrapper.
	 */
	private static boolean isAssignableFrom(final Class<?> propertyClass, final Class<?> primitiveClass, final Class<?> objectClass) {
		return propertyClass.isAssignableFrom(primitiveClass) || propertyClass.isAssignableFrom(objectClass);
	}
	
}
