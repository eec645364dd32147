/*
 * Converts a string to a value of a requested class. getValue picks one branch by target type,
 * splits comma-separated text for arrays and recurses per element, and routes every failure to
 * LangHelper.throwRuntime. Integral types fall back to hex, dates try several styles with cached
 * formats, and class names check a primitive-name table before reflection.
 */
package lorvario.util.text;

import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import lorvario.util.io.IOHelper;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.value.MixedInt;
import lorvario.util.lang.value.MixedInt2;
import lorvario.util.reflect.ReflectHelper;

/**
 * 
 * Parse value of the supplied property from the literal string representation
 * 
 */
public final class DefaultTextParser extends AbstractTextParser {

	/**
	 * Passed to the base constructor as the supported classes; Enum.class covers enums, which
	 * getValue detects with isEnum.
	 */
	public static Class<?>[] SUPPORTED_CLASSES = { Boolean.TYPE, Boolean.class, Byte.TYPE, Byte.class, Character.TYPE,
			Character.class, Double.TYPE, Double.class, Float.TYPE, Float.class, Integer.TYPE, Integer.class,
			Long.TYPE, Long.class, Short.TYPE, Short.class, String.class, Class.class, Enum.class, Date.class,
			Properties.class, URL.class, MixedInt.class, MixedInt2.class };

	/**
	 * parseDate tries these styles in this order and keeps the first one that parses.
	 */
	public static int[] DEFAULT_DATE_FORMATS = new int[] { DateFormat.DEFAULT, DateFormat.FULL, DateFormat.LONG,
			DateFormat.MEDIUM, DateFormat.SHORT };

	/**
	 * Keys are the Java primitive keywords plus "string"; getValue checks them before loading a
	 * class by name, so "int" yields int.class.
	 */
	static Map<String, Class<?>> PRIMITIVE_CLASS_MAP = new HashMap<String, Class<?>>();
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
	 * DateFormat instances keyed by "dateFormat" plus the style number, created and stored by
	 * parseDate on first use.
	 */
	private final Map<Object, Object> cache = new HashMap<Object, Object>();

	public DefaultTextParser() {
		super(SUPPORTED_CLASSES);
	}

	/**
	 * Returns null for null or blank text; otherwise decimal is tried first, then hex after a "0x"
	 * or "#" prefix, else the whole text as hex. E.g. "10" gives ten, "ff" fails decimal and gives
	 * 255; a failing hex parse throws NumberFormatException.
	 */
	private static Long parseLong(String text) {
		Long result = null;
		if (text != null && text.trim().length() > 0) {
			try {
				result = Long.valueOf(text);
			} catch (NumberFormatException e) {
				if (text.startsWith("0x")) {
					result = Long.parseLong(text.substring(2), 16);
				} else if (text.startsWith("#")) {
					result = Long.parseLong(text.substring(1), 16);
				} else {
					result = Long.parseLong(text, 16);
				}
			}
		}
		return result;
	}

	/**
	 * Same rules as parseLong at int width: "0x7F" gives 127.
	 */
	private static Integer parseInteger(String text) {
		Integer result = null;
		if (text != null && text.trim().length() > 0) {
			try {
				result = Integer.valueOf(text);
			} catch (NumberFormatException e) {
				if (text.startsWith("0x")) {
					result = Integer.parseInt(text.substring(2), 16);
				} else if (text.startsWith("#")) {
					result = Integer.parseInt(text.substring(1), 16);
				} else {
					result = Integer.parseInt(text, 16);
				}
			}
		}
		return result;
	}

	/**
	 * Same rules at short width; "#7FFF" gives 32767, while hex above that range throws.
	 */
	private static Short parseShort(String text) {
		Short result = null;
		if (text != null && text.trim().length() > 0) {
			try {
				result = Short.valueOf(text);
			} catch (NumberFormatException e) {
				if (text.startsWith("0x")) {
					result = Short.parseShort(text.substring(2), 16);
				} else if (text.startsWith("#")) {
					result = Short.parseShort(text.substring(1), 16);
				} else {
					result = Short.parseShort(text, 16);
				}
			}
		}
		return result;
	}

	/**
	 * Same rules at byte width; "0x7F" gives 127, but "ff" throws since 255 exceeds
	 * Byte.MAX_VALUE.
	 */
	private static Byte parseByte(String text) {
		Byte result = null;
		if (text != null && text.trim().length() > 0) {
			try {
				result = Byte.valueOf(text);
			} catch (NumberFormatException e) {
				if (text.startsWith("0x")) {
					result = Byte.parseByte(text.substring(2), 16);
				} else if (text.startsWith("#")) {
					result = Byte.parseByte(text.substring(1), 16);
				} else {
					result = Byte.parseByte(text, 16);
				}
			}
		}
		return result;
	}

	/**
	 * Tries each style's date instance for the default locale until one parses; returns null when
	 * none does, leaving the error to getValue.
	 */
	private Date parseDate(String text) {
		Date result = null;
		for (int i = 0; result == null && i < DEFAULT_DATE_FORMATS.length; i++) {
			int formatStyle = DEFAULT_DATE_FORMATS[i];
			String key = "dateFormat" + formatStyle;
			DateFormat format = (DateFormat) cache.get(key);
			if (format == null) {
				format = DateFormat.getDateInstance(formatStyle);
				cache.put(key, format);
			}
			try {
				result = format.parse(text);
			} catch (ParseException e) {
				// try the next format
			}
		}
		return result;
	}

	/**
	 * Returns null for null text; an unsupported class, a parse failure or an unparseable
	 * non-blank date are all handed to LangHelper.throwRuntime with the class and text.
	 */
	public final <T> T getValue(String text, Class<T> propertyClass) {
		Object result = null;
		try {
			if (text != null) {
				if (propertyClass.isArray()) {
					Class<?> componentType = propertyClass.getComponentType();
					// Commas split the text and each token is parsed as the component type, e.g.
					// "1,2,3" as int[] gives {1, 2, 3}. StringTokenizer skips empty tokens, so
					// "1,,2" gives two elements; tokens are not trimmed.
					StringTokenizer st = new StringTokenizer(text, ",");
					int length = st.countTokens();
					result = Array.newInstance(componentType, length);
					Object array = result;
					for (int i = 0; i < length; i++) {
						String token = st.nextToken();
						Object value = getValue(token, componentType);
						Array.set(array, i, value);
					}
				} else if (propertyClass.isEnum()) {
					// Needs the exact constant name, case included.
					result = Enum.valueOf((Class<Enum>) propertyClass, text);
				} else if (isAssignableFrom(propertyClass, Boolean.TYPE, Boolean.class)) {
					// "0" and "1" map to false and true; any other text goes to Boolean.valueOf,
					// so only a case-insensitive "true" gives true.
					if ("0".equals(text)) {
						result = Boolean.FALSE;
					} else if ("1".equals(text)) {
						result = Boolean.TRUE;
					} else {
						result = Boolean.valueOf(text);
					}
				} else if (isAssignableFrom(propertyClass, Byte.TYPE, Byte.class)) {
					result = parseByte(text);
				} else if (isAssignableFrom(propertyClass, Character.TYPE, Character.class)) {
					// Takes only the first character; empty text throws, and the catch below
					// passes that on.
					result = text.charAt(0);
				} else if (isAssignableFrom(propertyClass, Double.TYPE, Double.class)) {
					result = Double.valueOf(text);
				} else if (isAssignableFrom(propertyClass, Float.TYPE, Float.class)) {
					result = Float.valueOf(text);
				} else if (isAssignableFrom(propertyClass, Integer.TYPE, Integer.class)) {
					result = parseInteger(text);
				} else if (isAssignableFrom(propertyClass, Long.TYPE, Long.class)) {
					result = parseLong(text);
				} else if (isAssignableFrom(propertyClass, Short.TYPE, Short.class)) {
					result = parseShort(text);
				} else if (propertyClass.isAssignableFrom(String.class)) {
					result = text;
				} else if (propertyClass.isAssignableFrom(Class.class)) {
					if (PRIMITIVE_CLASS_MAP.containsKey(text)) {
						result = DefaultTextParser.getPrimitiveClass(text);
					} else {
						result = ReflectHelper.getClass(text);
					}
				} else if (propertyClass.isAssignableFrom(Date.class)) {
					result = parseDate(text);
					// Blank text that no format parses yields null rather than an error.
					if (result == null && text.trim().length() > 0) {
						throw new ParseException("Unparseable date: " + text, 0);
					}
				} else if (propertyClass.isAssignableFrom(Properties.class)) {
					if (text != null) {
						result = IOHelper.loadProperties(text);
					} else {
						result = null;
					}
				} else if (propertyClass.isAssignableFrom(URL.class)) {
					try {
						result = new URL(text);
					} catch (MalformedURLException e) {
						LangHelper.throwRuntime("Failed to create URL: " + text, e);
					}
				} else if (propertyClass.isAssignableFrom(MixedInt.class)) {
					// Parsed as a decimal int only, without the hex fallback.
					result = new MixedInt(Integer.valueOf(text));
				} else if (propertyClass.isAssignableFrom(MixedInt2.class)) {
					result = new MixedInt2(Integer.valueOf(text));
				} else {
					throw new RuntimeException("Invalid property class: " + propertyClass);
				}
			}
		} catch (Exception ex) {
			LangHelper.throwRuntime("Failed get value of class " + propertyClass + " from text: " + text, ex);
		}
		return (T) result;
	}

	public static final Class<?> getPrimitiveClass(String name) {
		return PRIMITIVE_CLASS_MAP.get(name);
	}

}
