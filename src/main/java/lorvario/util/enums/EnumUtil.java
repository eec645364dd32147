package lorvario.util.enums;

/**
 * Helpers for looking enum constants up by ordinal.
 */
public final class EnumUtil {

    private EnumUtil() {
    }

    /**
     * True when index is a valid position in values.
     */
    public static boolean isInBounds(Object[] values, int index) {
        return index >= 0 && index < values.length;
    }

    /**
     * The constant at the index, or null when the index is out of range.
     */
    public static <T extends Enum<T>> T getByIndex(int index, T[] values) {
        return isInBounds(values, index) ? values[index] : null;
    }
}
