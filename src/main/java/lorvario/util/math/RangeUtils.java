package lorvario.util.math;

/**
 * Range checks on ints; both bounds are inclusive.
 */
public final class RangeUtils {

	private RangeUtils() {
	}

	/**
	 * True when min <= value <= max, e.g. (1500, 1000, 2000) gives true.
	 */
	public static boolean inRange(int value, int min, int max) {
		return value >= min && value <= max;
	}

	/**
	 * Same test as inRange: min <= value <= max.
	 */
	public static boolean isBetween(int value, int min, int max) {
		return inRange(value, min, max);
	}
}
