/*
 * Converts element text into primitives and their wrappers, `String`, `Class`, enums, `Date`,
 * `Properties`, `URL`, `MixedInt` and `MixedInt2`. `getValue(String, Class)` tests the target type
 * against each family in a fixed order and parses with the matching helper. The whole-number
 * helpers try decimal first, then hexadecimal. Date formats are built on demand and kept in a
 * per-instance cache. Conversion failures are passed to `handle` from the base class.
 */
package lorvario.xstream.impl;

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
    /**
     * `ONE` and `ZERO` are the text forms the boolean branch treats as true and false.
     */
    public final static String ONE = "1";

    public final static String STRING_DELIMITER = ",";

    public final static String ZERO = "0";

    /**
     * Passed to the base constructor to build aliases. A primitive and its wrapper share a
     * lower-cased simple name, and the wrapper is listed second, so "boolean", "byte", "double",
     * "float", "long" and "short" map to the wrapper classes. "int" and "integer", and "char" and
     * "character", stay distinct.
     */
    public static Class<?>[] SUPPORTED_CLASSES = { boolean.class,
        Boolean.class, byte.class, Byte.class, char.class, Character.class,
        double.class, Double.class, float.class, Float.class, int.class,
        Integer.class, long.class, Long.class, short.class, Short.class,
        String.class, Class.class, Enum.class, Date.class, Properties.class, URL.class, MixedInt.class, MixedInt2.class };

    /**
     * Tried in this order by `parseDate`; the first style that parses wins. Each style uses the
     * default locale through `DateFormat.getDateInstance`.
     */
    public static int[] DEFAULT_DATE_FORMATS = { DateFormat.MEDIUM,
        DateFormat.FULL, DateFormat.LONG, DateFormat.MEDIUM,
        DateFormat.SHORT };

    /**
     * Lets the `Class` branch resolve lower-case type names without class loading. "string" maps
     * to `String.class`, so it is accepted alongside the real primitives.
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

    /**
     * Holds `DateFormat` instances keyed by "dateFormat" plus the style number, so each style is
     * created once per converter.
     */
    private Map<Object, Object> cache = new HashMap<Object, Object>();

    public BasicConverter() {
        super(SUPPORTED_CLASSES);
    }

    /**
     * Same flow as the base method but returns `Object`, so no cast is needed.
     */
    @Override
    public Object getValue(NodeInfo nodeInfo, Class<?> type) {
        Object result = null;
        try {
            result = getValue(nodeInfo.getText(), type);
        } catch (Exception ex) {
            handle("Failed get value of class " + type + " from nodeInfo: " + nodeInfo, ex);
        }
        return result;
    }

    /**
     * Null or blank text gives null. When decimal parsing fails, "0x1F" yields 31, "#ff" yields
     * 255 and bare "ff" also yields 255. A lower-case "0x" prefix is required. If the hex parse
     * also fails, its `NumberFormatException` propagates to the caller.
     */
    @SuppressWarnings("unchecked")
    public Long parseLong(String strValue) {
        Long result = null;
        if (strValue != null && strValue.trim().length() > 0) {
            try {
                result = Long.valueOf(strValue);
            } catch (NumberFormatException ex) {
                result = strValue.startsWith("0x") ? new Long(Long.parseLong(
                    strValue.substring(2), 16)) : strValue.startsWith("#") ? new Long(
                    Long.parseLong(strValue.substring(1), 16)) : new Long(
                    Long.parseLong(strValue, 16));
            }
        }
        return result;
    }

    /**
     * Same scheme as `parseLong`. Hex is parsed as a signed value, so "#FF0000" yields 16711680,
     * but "0xFFFFFFFF" exceeds `Integer.MAX_VALUE` and throws.
     */
    @SuppressWarnings("unchecked")
    public Integer parseInteger(String strValue) {
        Integer result = null;
        if (strValue != null && strValue.trim().length() > 0) {
            try {
                result = Integer.valueOf(strValue);
            } catch (NumberFormatException ex) {
                result = strValue.startsWith("0x") ? new Integer(
                    Integer.parseInt(strValue.substring(2), 16)) : strValue.startsWith("#") ? new Integer(
                    Integer.parseInt(strValue.substring(1), 16)) : new Integer(
                    Integer.parseInt(strValue, 16));
            }
        }
        return result;
    }

    /**
     * Same scheme; "0x7FFF" yields 32767, while "0x8000" is out of range and throws.
     */
    @SuppressWarnings("unchecked")
    public Short parseShort(String strValue) {
        Short result = null;
        if (strValue != null && strValue.trim().length() > 0) {
            try {
                result = Short.valueOf(strValue);
            } catch (NumberFormatException ex) {
                result = strValue.startsWith("0x") ? new Short(
                    Short.parseShort(strValue.substring(2), 16)) : strValue.startsWith("#") ? new Short(
                    Short.parseShort(strValue.substring(1), 16)) : new Short(
                    Short.parseShort(strValue, 16));
            }
        }
        return result;
    }

    /**
     * Same scheme; "0x7F" yields 127, while "0x80" is out of range and throws.
     */
    @SuppressWarnings("unchecked")
    public Byte parseByte(String strValue) {
        Byte result = null;
        if (strValue != null && strValue.trim().length() > 0) {
            try {
                result = Byte.valueOf(strValue);
            } catch (NumberFormatException ex) {
                result = strValue.startsWith("0x") ? new Byte(Byte.parseByte(
                    strValue.substring(2), 16)) : strValue.startsWith("#") ? new Byte(
                    Byte.parseByte(strValue.substring(1), 16)) : new Byte(
                    Byte.parseByte(strValue, 16));
            }
        }
        return result;
    }

    /**
     * A style that fails to parse is skipped, so null means no style matched. `getValue` turns
     * that null into an error only for non-blank text.
     */
    public Date parseDate(String strValue) {
        Date result = null;
        int i = 0;
        while (result == null && i < DEFAULT_DATE_FORMATS.length) {
            DateFormat df = getDateFormat(DEFAULT_DATE_FORMATS[i]);
            try {
                result = df.parse(strValue);
            } catch (ParseException ex) {
            }
            ++ i;
        }
        return result;
    }

    /**
     * Null text gives null. Other text is read as a properties file, for example "a=1\nb=2" gives
     * two entries.
     */
    public Properties parseProperties(String strValue) {
        Properties properties = null;
        if (strValue != null) {
            properties = new Properties();
            try {
                properties.load(new StringReader(strValue));
            } catch (IOException e) {
                LangHelper.throwRuntime("Failed to read properties from text: " + strValue, e);
            }
        }
        return properties;
    }


    /**
     * Creates and caches the format on first use of a style; later calls return the same instance.
     */
    public DateFormat getDateFormat(int style) {
        String key = "dateFormat" + style;
        DateFormat result = (DateFormat) cache.get(key);
        if (result == null) {
            result = DateFormat.getDateInstance(style);
            cache.put(key, result);
        }
        return result;
    }


    /**
     * Null text gives null for every type. Each branch checks whether the target type is a
     * supertype of the candidate, so branch order decides where broad targets land; `Object.class`
     * is caught by the boolean branch. Enum constants must match exactly, case included. For
     * booleans, "0" and "1" are checked first, and any other text besides "true" (ignoring case)
     * becomes false, so "yes" is false. `char` takes the first character, so empty text fails.
     * Every exception goes to `handle`, with the result reset to null.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(String text, Class<T> type) {
        Object result = null;
        if (text != null) {
            try {
                if (type.isEnum()) {
                    result = Enum.valueOf((Class)type, text);
                } else if (isAssignableFrom(type, boolean.class, Boolean.class)) {
                    /**
                     * handle 0/1 as a special case of boolean type
                     */
                    result = ZERO.equals(text) ? Boolean.FALSE :
                        ONE.equals(text) ? Boolean.TRUE :
                            Boolean.valueOf(text);
                } else if (isAssignableFrom(type, byte.class, Byte.class)) {
                    result = parseByte(text);
                } else if (isAssignableFrom(type, char.class, Character.class)) {
                    result = Character.valueOf(text.charAt(0));
                } else if (isAssignableFrom(type, double.class, Double.class)) {
                    result = Double.valueOf(text);
                } else if (isAssignableFrom(type, float.class, Float.class)) {
                    result = Float.valueOf(text);
                } else if (isAssignableFrom(type, int.class, Integer.class)) {
                    result = parseInteger(text);
                } else if (isAssignableFrom(type, long.class, Long.class)) {
                    result = parseLong(text);
                } else if (isAssignableFrom(type, short.class, Short.class)) {
                    result = parseShort(text);
                } else if (isAssignableFrom(type, String.class)) {
                    result = text;
                } else if (isAssignableFrom(type, Class.class)) {
                    result = isPrimitiveClass(text) ? getPrimitiveClass(text) : ReflectHelper.getClass(text);
                } else if (isAssignableFrom(type, Date.class)) {
                    result = parseDate(text);
                    if (result == null && text.trim().length() > 0) {
                        throw new ParseException("Unparseable date: " + text, 0);
                    }
                } else if (isAssignableFrom(type, Properties.class)) {
                    result = parseProperties(text);
                } else if (isAssignableFrom(type, URL.class)) {
                    try {
                        result = new URL(text);
                    } catch (MalformedURLException e) {
                        handle("Failed to create URL: " + text, e);
                        text = null;
                    }
                } else if (isAssignableFrom(type, MixedInt.class)) {
                    result = new MixedInt(Integer.valueOf(text));
                } else if (isAssignableFrom(type, MixedInt2.class)) {
                    result = new MixedInt2(Integer.valueOf(text));
                } else {
                    throw new RuntimeException("Invalid property class: "
                        + type);
                }
            } catch (Exception ex) {
                handle("Failed get value of class " + type + " from text: " + text, ex);
                text = null;
                result = null;
            }
        }
        return (T) result;
    }

    /**
     * Checks membership in `PRIMITIVE_CLASS_MAP`, so it also returns true for "string".
     */
    public static final boolean isPrimitiveClass(String className) {
        return PRIMITIVE_CLASS_MAP.containsKey(className);
    }

    public static final Class<?> getPrimitiveClass(String className) {
        return PRIMITIVE_CLASS_MAP.get(className);
    }

}
