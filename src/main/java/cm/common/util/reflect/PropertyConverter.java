/*
 * Turns a text value into an instance of a requested type, with convert choosing a branch by that
 * type: arrays split on commas and convert each token recursively to the component type, enums go
 * by constant name, integer types through the to* helpers, and Class, Properties, URL and MixedInt
 * through their own parsers. The branches are tried in order and test whether the requested type
 * accepts the target class, so a supertype takes the first branch it fits, such as Number getting
 * a Byte. Failures go to Exceptions.fail; a null text gives null.
 */
package cm.common.util.reflect;

import cm.common.util.lang.Exceptions;
import lorvario.util.lang.value.MixedInt;
import lorvario.util.io.IOHelper;

import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * 1. Converts effectively strings to their denoted values. For supported types check supportedTypes constant
 * 2. Converts comma-separated text to arrays such as int[] = {0, 0} and the like.
 */
public final class PropertyConverter {

    /**
     * Types that convert has a branch for, besides arrays; Enum stands for any enum type, which
     * convert detects with isEnum.
     */
    public final static Class<?>[] supportedTypes = {
            boolean.class,
            Boolean.class,
            byte.class,
            Byte.class,
            char.class,
            Character.class,
            double.class,
            Double.class,
            float.class,
            Float.class,
            int.class,
            Integer.class,
            long.class,
            Long.class,
            short.class,
            Short.class,
            String.class,
            Class.class,
            Enum.class,
            Properties.class,
            URL.class,
            MixedInt.class
    };

    /**
     * Lets the Class branch accept the keywords "int", "long" and so on, plus "string" for String,
     * which Class.forName cannot load by those names.
     */
    final static Map<String, Class<?>> primitiveNames = new HashMap<String, Class<?>>();

    static {
        primitiveNames.put("boolean", Boolean.TYPE);
        primitiveNames.put("byte", Byte.TYPE);
        primitiveNames.put("char", Character.TYPE);
        primitiveNames.put("double", Double.TYPE);
        primitiveNames.put("float", Float.TYPE);
        primitiveNames.put("int", Integer.TYPE);
        primitiveNames.put("long", Long.TYPE);
        primitiveNames.put("short", Short.TYPE);
        primitiveNames.put("string", String.class);
    }

    /**
     * Decimal is tried first, so "10" is 10, never hex 16; then "0x1F" gives 31, "#ff" 255 and
     * bare "ff" 255; null or whitespace gives null.
     */
    private static Long toLong(final String s) {
        Long v = null;
        if ((s != null) && (s.trim().length() > 0)) {
            try {
                // Spaces are not trimmed before parsing, so " 5" fails both attempts and the
                // NumberFormatException from the hex parse leaves the method.
                v = Long.valueOf(s);
            }
            catch (NumberFormatException e) {
                if (s.startsWith("0x")) {
                    v = Long.parseLong(s.substring(2), 16);
                }
                else if (s.startsWith("#")) {
                    v = Long.parseLong(s.substring(1), 16);
                }
                else {
                    v = Long.parseLong(s, 16);
                }
            }
        }
        return v;
    }

    /**
     * Same steps as toLong; hex must still fit the signed range, so "0xFFFFFFFF" throws rather
     * than giving -1.
     */
    private static Integer toInteger(final String s) {
        Integer v = null;
        if ((s != null) && (s.trim().length() > 0)) {
            try {
                v = Integer.valueOf(s);
            }
            catch (NumberFormatException e) {
                if (s.startsWith("0x")) {
                    v = Integer.parseInt(s.substring(2), 16);
                }
                else if (s.startsWith("#")) {
                    v = Integer.parseInt(s.substring(1), 16);
                }
                else {
                    v = Integer.parseInt(s, 16);
                }
            }
        }
        return v;
    }

    /**
     * Same steps as toLong, within -32768 to 32767: "0x7fff" gives 32767, "0xffff" throws.
     */
    private static Short toShort(final String s) {
        Short v = null;
        if ((s != null) && (s.trim().length() > 0)) {
            try {
                v = Short.valueOf(s);
            }
            catch (NumberFormatException e) {
                if (s.startsWith("0x")) {
                    v = Short.parseShort(s.substring(2), 16);
                }
                else if (s.startsWith("#")) {
                    v = Short.parseShort(s.substring(1), 16);
                }
                else {
                    v = Short.parseShort(s, 16);
                }
            }
        }
        return v;
    }

    /**
     * Same steps as toLong, within -128 to 127: "#7f" gives 127, "#ff" throws.
     */
    private static Byte toByte(final String s) {
        Byte v = null;
        if ((s != null) && (s.trim().length() > 0)) {
            try {
                v = Byte.valueOf(s);
            }
            catch (NumberFormatException e) {
                if (s.startsWith("0x")) {
                    v = Byte.parseByte(s.substring(2), 16);
                }
                else if (s.startsWith("#")) {
                    v = Byte.parseByte(s.substring(1), 16);
                }
                else {
                    v = Byte.parseByte(s, 16);
                }
            }
        }
        return v;
    }

    /**
     * Converts string {property} to the actual needed {class}
     * @return instance of the property type.
     */
    public final static <T> T convert(final String propertyValue, final Class<T> propertyType) {
        // v stays null when propertyValue is null, and also when Exceptions.fail returns instead
        // of throwing.
        Object v = null;
        try {
            if (propertyValue != null) {
                if (propertyType.isArray()) {
                    Class<?> componentType = propertyType.getComponentType();
                    {
                        // Empty tokens are skipped and tokens are not trimmed: "1,,2" for int[]
                        // gives {1, 2}, "1, 2" fails on " 2", and an empty string gives a
                        // zero-length array; boxed elements are unboxed by Array.set.
                        StringTokenizer tokenizer = new StringTokenizer(propertyValue, ",");
                        int length = tokenizer.countTokens();
                        v = Array.newInstance(componentType, length);
                        for (int i = 0; i < length; i++) {
                            Array.set(v, i, convert(tokenizer.nextToken(), componentType));
                        }
                    }
                }
                else if (propertyType.isEnum()) {
                    // Needs the exact, case-sensitive constant name, e.g. "RED" but not "red".
                    v = Enum.valueOf((Class<? extends Enum>) propertyType, propertyValue);
                }
                else if (isAssignableFromEither(propertyType, boolean.class, Boolean.class)) {
                    // "0" and "1" are accepted as well
                    if ("0".equals(propertyValue)) {
                        v = Boolean.FALSE;
                    }
                    else if ("1".equals(propertyValue)) {
                        v = Boolean.TRUE;
                    }
                    else  {
                        // Any text other than "true" in any case gives false, so "yes" becomes
                        // false.
                        v = Boolean.valueOf(propertyValue);
                    }
                }
                else if (isAssignableFromEither(propertyType, byte.class, Byte.class)) {
                    v = toByte(propertyValue);
                }
                else if (isAssignableFromEither(propertyType, char.class, Character.class)) {
                    // Keeps only the first character: "abc" gives 'a'; an empty string throws and
                    // lands in the catch below.
                    v = Character.valueOf(propertyValue.charAt(0));
                }
                else if (isAssignableFromEither(propertyType, double.class, Double.class)) {
                    // Decimal only; the hex fallbacks of the integer types do not apply to double
                    // or float.
                    v = Double.valueOf(propertyValue);
                }
                else if (isAssignableFromEither(propertyType, float.class, Float.class)) {
                    v = Float.valueOf(propertyValue);
                }
                else if (isAssignableFromEither(propertyType, int.class, Integer.class)) {
                    v = toInteger(propertyValue);
                }
                else if (isAssignableFromEither(propertyType, long.class, Long.class)) {
                    v = toLong(propertyValue);
                }
                else if (isAssignableFromEither(propertyType, short.class, Short.class)) {
                    v = toShort(propertyValue);
                }
                else if (propertyType.isAssignableFrom(String.class)) {
                    v = propertyValue;
                }
                else if (propertyType.isAssignableFrom(Class.class)) {
                    // Keywords from primitiveNames win; anything else must be a fully qualified
                    // name, so "String" fails where "string" or "java.lang.String" works.
                    if (primitiveNames.containsKey(propertyValue)) {
                        v = primitiveNames.get(propertyValue);
                    }
                    else {
                        v = ReflectionUtil.loadClass(propertyValue);
                    }
                }
                else if (propertyType.isAssignableFrom(MixedInt.class)) {
                    // Unlike the int branch this is decimal only: "0x10" fails here.
                    v = new MixedInt(Integer.valueOf(propertyValue));
                }
                else if (propertyType.isAssignableFrom(Properties.class)) {
                    if (propertyValue != null) {
                        v = IOHelper.loadProperties(propertyValue);
                    }
                    else {
                        v = null;
                    }
                }
                else if (propertyType.isAssignableFrom(URL.class)) {
                    try {
                        v = new URL(propertyValue);
                    }
                    catch (MalformedURLException e) {
                        v = null;
                        Exceptions.fail("Failed to create URL: " + propertyValue, e);
                    }
                }
                else {
                    // Thrown inside the try, so it too reaches Exceptions.fail, wrapped with the
                    // text and type.
                    throw new RuntimeException("Invalid property class: " + propertyType);
                }
            }
        }
        catch (Exception e) {
            // an array that failed part way through is returned as filled so far
            Exceptions.fail("Failed get value of class " + propertyType + " from text: " + propertyValue, e);
        }
        // Unchecked cast: for a primitive type such as int.class the result is the boxed value.
        return (T) v;
    }

    private static boolean isAssignableFromEither(Class<?> type, Class<?> one, Class<?> other) {
        // For a primitive class isAssignableFrom holds only for that class itself, so int.class
        // matches only int and Integer; a reference supertype matches through the wrapper.
        return type.isAssignableFrom(one) || type.isAssignableFrom(other);
    }
}
