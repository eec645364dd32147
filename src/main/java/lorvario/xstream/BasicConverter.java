/*
 * Converts text into typed values for booleans, numbers, characters, strings, enums, classes,
 * dates, properties, URLs and the MixedInt types, and gives that class list to the superclass
 * constructor. getValue picks a branch from the requested class and hands numbers to the
 * parseByte, parseShort, parseInteger and parseLong methods, dates to parseDate and property text
 * to parseProperties. Any exception along the way goes to handle with the class and the text.
 * parseDate reuses DateFormat objects that getDateFormat keeps in the per-instance cache. The
 * NodeInfo overload reads the node text and runs the same conversion.
 */
package lorvario.xstream;

import java.io.IOException;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import lorvario.util.lang.LangHelper;
import lorvario.util.lang.value.IValueParser;
import lorvario.util.lang.value.MixedInt;
import lorvario.util.lang.value.MixedInt2;
import lorvario.util.reflect.ReflectHelper;

public class BasicConverter extends AbstractConverter<Object> implements IValueParser {

	public BasicConverter() {
		super(SUPPORTED_CLASSES);
	}

	public static final String ONE = "1";
	public static final String STRING_DELIMITER = ",";

	public static final String ZERO = "0";
	
	/**
	 * The constructor passes this array to the superclass, so static initialisation must have
	 * filled it before any instance is created.
	 */
	@SuppressWarnings("unchecked")
	public static Class<?>[] SUPPORTED_CLASSES = 
		{boolean.class, Boolean.class, byte.class, Byte.class, char.class, Character.class,
		double.class, Double.class, float.class, Float.class, int.class, Integer.class,
		long.class, Long.class, short.class, Short.class, String.class, 
		Class.class, Enum.class, Date.class, Properties.class, URL.class,
		MixedInt.class,
		MixedInt2.class};

	/**
	 * parseDate tries these styles in this order. DateFormat.DEFAULT and MEDIUM have the same
	 * value, so one cached format is tried twice.
	 */
	public static int[] DEFAULT_DATE_FORMATS = {DateFormat.DEFAULT, DateFormat.FULL, DateFormat.LONG, DateFormat.MEDIUM,
		DateFormat.SHORT};
	
	/**
	 * Keys are lower-case type names, and "string" maps to String.class, so getValue resolves text
	 * such as "int" or "string" here before it falls back to ReflectHelper.
	 */
	static Map<String, Class<?>> PRIMITIVE_CLASS_MAP = new HashMap<String, Class<?>>();

    static {
        PRIMITIVE_CLASS_MAP.put("boolean", boolean.class);
        PRIMITIVE_CLASS_MAP.put("byte", byte.class);
        PRIMITIVE_CLASS_MAP.put("char", char.class);
        PRIMITIVE_CLASS_MAP.put("double", double.class);
        PRIMITIVE_CLASS_MAP.put("float", float.class);
        PRIMITIVE_CLASS_MAP.put("int", int.class);
        PRIMITIVE_CLASS_MAP.put("long", long.class);
        PRIMITIVE_CLASS_MAP.put("short", short.class);
        PRIMITIVE_CLASS_MAP.put("string", String.class);
    }
	
	public static final Class<?> getPrimitiveClass(String name) {
		return PRIMITIVE_CLASS_MAP.get(name);
	}
	
	public static final boolean isPrimitiveClass(String name) {
		return PRIMITIVE_CLASS_MAP.containsKey(name);
	}
	
	/**
	 * Holds objects built on first use for this instance. getDateFormat keys it by "dateFormat"
	 * plus the style number, e.g. "dateFormat3" for SHORT.
	 */
	private Map<Object, Object> cache = new HashMap<Object, Object>();
	
	public DateFormat getDateFormat(int style) {
		String key = "dateFormat" + style;
		DateFormat df = (DateFormat) cache.get(key);
		if (df == null) {
			// Built once per style with the default locale, then reused on later calls.
			df = DateFormat.getDateInstance(style);
			cache.put(key, df);
		}
		return df;
	}

	@SuppressWarnings("unchecked")
	public <T> T getValue(String text, Class<T> valueClass) {
		// Stays null when text is null, or when a failure is passed to handle.
		T value = null;
		
		try {
			if (text != null) {
				// The text must match a constant name exactly, e.g. "RED". Any other text makes
				// valueOf throw into the outer catch.
				if (valueClass.isEnum()) {
					value = (T) Enum.valueOf((Class<? extends Enum>) valueClass, text);
	
				} else
				if (isAssignableFrom(valueClass, boolean.class, Boolean.class)) {
					// "0" and "1" are checked first. Other text goes to Boolean.valueOf, which
					// gives true only for "true" in any case, so "yes" yields false.
					if (ZERO.equals(text)) {
						value = (T) Boolean.FALSE;
					} else if (ONE.equals(text)) {
						value = (T) Boolean.TRUE;
					} else {
						value = (T) Boolean.valueOf(text);
					}
				} else if (isAssignableFrom(valueClass, byte.class, Byte.class)) {
					value = (T) parseByte(text);
					
				} else if (isAssignableFrom(valueClass, char.class, Character.class)) {
					// Only the first character is kept. Empty text makes charAt throw, and the
					// outer catch passes that to handle.
					value = (T) Character.valueOf(text.charAt(0));
					
				} else if (isAssignableFrom(valueClass, double.class, Double.class)) {
					value = (T) Double.valueOf(text);
					
				} else if (isAssignableFrom(valueClass, float.class, Float.class)) {
					value = (T) Float.valueOf(text);
					
				} else if (isAssignableFrom(valueClass, int.class, Integer.class)) {
					value = (T) parseInteger(text);
					
				} else if (isAssignableFrom(valueClass, long.class, Long.class)) {
					value = (T) parseLong(text);
					
				} else if (isAssignableFrom(valueClass, short.class, Short.class)) {
					value = (T) parseShort(text);
					
				} else if (isAssignableFrom(valueClass, String.class)) {
					value = (T) text;
					
				} else if (isAssignableFrom(valueClass, Class.class)) {
					// "int" gives int.class and "string" gives String.class. Any other text, e.g.
					// "java.util.List", goes to ReflectHelper.getClass.
					value = (T) (isPrimitiveClass(text) ? getPrimitiveClass(text) : ReflectHelper.getClass(text));
					
				} else if (isAssignableFrom(valueClass, Date.class)) {
					Date date = parseDate(text);
					// parseDate returns null for blank text, and that is accepted as a null value.
					// Non-blank text that no style could parse becomes a ParseException for the
					// outer catch.
					if (date == null && text.trim().length() > 0) {
						throw new ParseException("Unparseable date: " + text, 0);
					}
					value = (T) date;
					
				} else if (isAssignableFrom(valueClass, Properties.class)) {
					value = (T) parseProperties(text);
					
				} else if (isAssignableFrom(valueClass, URL.class)) {
					try {
						value = (T) new URL(text);
					}
					catch (MalformedURLException e) {
						// The URL failure goes to handle here, so the outer catch never sees it.
						handle("Failed to create URL: " + text, e);					
					}
					
				} else if (isAssignableFrom(valueClass, MixedInt.class)) {
					// Only decimal text is accepted here, without parseInteger's hex fallbacks.
					int i = Integer.valueOf(text);
					value = (T) new MixedInt(i);
					
				} else if (isAssignableFrom(valueClass, MixedInt2.class)) {
					int i = Integer.valueOf(text);
					value = (T) new MixedInt2(i);
					
				} else {
					// An unsupported class ends up in the outer catch and is reported through
					// handle, like a parse failure.
					throw new RuntimeException("Invalid property class: " + valueClass);
				}
			}
		}
		catch (Exception e) {
			handle("Failed get value of class " + valueClass + " from text: " + text, e);					
		}
		return value;
	}

	/**
	 * Exceptions from reading the node text are reported with the node rather than the text.
	 */
	public Object getValue(NodeInfo nodeInfo, Class<?> valueClass) {
		Object value = null;
		try {
			String text = nodeInfo.getText();
			value = getValue(text, valueClass);
		}
		catch (Exception e) {
			handle("Failed get value of class " + valueClass + " from nodeInfo: " + nodeInfo, e);					
		}
		return value;
	}

	public Byte parseByte(String text) {
		Byte obj = null;
		// Blank text yields null instead of an exception.
		if (text != null && text.trim().length() > 0) {
			try {
				obj = Byte.valueOf(text);
			}
			catch (NumberFormatException e) {
				// Decimal is tried first, so "10" is ten. On failure the text is read as hex with
				// an optional "0x" or "#" prefix, e.g. "0x7F" gives 127. A hex value outside the
				// byte range, such as "0x80", throws out of this catch.
				if (text.startsWith("0x")) {
					obj = new Byte(Byte.parseByte(text.substring(2), 16));
				} else if (text.startsWith("#")) {
					obj = new Byte(Byte.parseByte(text.substring(1), 16));
				} else {
					obj = new Byte(Byte.parseByte(text, 16));
				}
			}
		}
		return obj;
	}
	
	public Date parseDate(String text) {
		Date date = null;
		// Stops at the first style that parses. Each ParseException is ignored so the next style
		// gets its turn, and null means no style matched.
		for (int i = 0; date == null && i < DEFAULT_DATE_FORMATS.length; i++) {
			DateFormat df = getDateFormat(DEFAULT_DATE_FORMATS[i]);
			try {
				date = df.parse(text);
			} catch (ParseException e) {
			}
		}
		return date;
	}
	
	public Integer parseInteger(String text) {
		Integer obj = null;
		if (text != null && text.trim().length() > 0) {
			try {
				obj = Integer.valueOf(text);
			}
			catch (NumberFormatException e) {
				// Same fallback as parseByte: "#ff" and "ff" both give 255, and "0x1F" gives 31.
				if (text.startsWith("0x")) {
					obj = new Integer(Integer.parseInt(text.substring(2), 16));
				} else if (text.startsWith("#")) {
					obj = new Integer(Integer.parseInt(text.substring(1), 16));
				} else {
					obj = new Integer(Integer.parseInt(text, 16));
				}
			}
		}
		return obj;
	}
	
	public Long parseLong(String text) {
		Long obj = null;
		if (text != null && text.trim().length() > 0) {
			try {
				obj = Long.valueOf(text);
			}
			catch (NumberFormatException e) {
				if (text.startsWith("0x")) {
					// Same decimal-then-hex order as parseInteger, but with the long range.
					obj = new Long(Long.parseLong(text.substring(2), 16));
				} else if (text.startsWith("#")) {
					obj = new Long(Long.parseLong(text.substring(1), 16));
				} else {
					obj = new Long(Long.parseLong(text, 16));
				}
			}
		}
		return obj;
	}
	
	public Properties parseProperties(String text) {
		Properties value = null;
		if (text != null) {
			value = new Properties();
			try {
				// Reads standard properties syntax, e.g. "a=1" and "b=2" on separate lines give
				// two entries. Empty text gives an empty Properties.
				value.load(new StringReader(text));
			} catch (IOException e) {
				// Read failures are passed to LangHelper.throwRuntime together with the text.
				LangHelper.throwRuntime("Failed to read properties from text: " + text, e);
			}
		}
		return value;
	}

	public Short parseShort(String text) {
		Short obj = null;
		if (text != null && text.trim().length() > 0) {
			try {
				obj = Short.valueOf(text);
			}
			catch (NumberFormatException e) {
				if (text.startsWith("0x")) {
					// Same order as parseInteger, but within the short range.
					obj = new Short(Short.parseShort(text.substring(2), 16));
				} else if (text.startsWith("#")) {
					obj = new Short(Short.parseShort(text.substring(1), 16));
				} else {
					obj = new Short(Short.parseShort(text, 16));
				}
			}
		}
		return obj;
	}
}
