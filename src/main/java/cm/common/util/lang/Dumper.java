package cm.common.util.lang;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

/**
 * Null-safe text helpers: emptiness and equality checks, number parsing and formatting, stack
 * traces and dumps of values for logs.
 */
public final class Dumper {

    private Dumper() {
    }

    /**
     * Null and whitespace-only text both count as empty.
     */
    public static boolean isEmpty(CharSequence s) {
        boolean empty = true;
        if (s != null) {
            for (int i = 0, len = s.length(); i < len && empty; i++) {
                empty = Character.isWhitespace(s.charAt(i));
            }
        }
        return empty;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isEqual(String s1, String s2) {
        return s1 == null ? s2 == null : s1.equals(s2);
    }

    public static boolean matches(String s1, String s2) {
        return isEqual(s1, s2);
    }

    public static boolean equalsIgnoreCase(String s1, String s2) {
        return s1 == null ? s2 == null : s1.equalsIgnoreCase(s2);
    }

    /**
     * Nulls sort first.
     */
    public static int compare(String s1, String s2) {
        return s1 == null && s2 == null ? 0 : s1 == null ? Integer.MIN_VALUE : s2 == null ? Integer.MAX_VALUE
                : s1.compareTo(s2);
    }

    /**
     * A plain sum of the char values.
     */
    public static int hash(String s) {
        int hash = 0;
        for (int i = 0, len = s.length(); i < len; i++) {
            hash += s.charAt(i);
        }
        return hash;
    }

    public static String format(int value) {
        return Integer.toString(value);
    }

    public static String toText(int value) {
        return Integer.toString(value);
    }

    /**
     * Decimal only; null or text that is no number gives defaultValue.
     */
    public static int parseIntOrDefault(String value, int defaultValue) {
        if (value != null) {
            try {
                defaultValue = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // keeps defaultValue
            }
        }
        return defaultValue;
    }

    /**
     * Null or text that is no number gives NaN.
     */
    public static float parseFloat(String value) {
        if (value != null) {
            try {
                return Float.parseFloat(value.trim());
            } catch (NumberFormatException e) {
                // falls through to NaN
            }
        }
        return Float.NaN;
    }

    /**
     * The current call path.
     */
    public static String stackTrace() {
        StringWriter writer = new StringWriter();
        PrintWriter out = new PrintWriter(writer);
        new Exception().printStackTrace(out);
        out.close();
        return writer.toString();
    }

    public static String dump(Object[] values) {
        return Arrays.deepToString(values);
    }
}
