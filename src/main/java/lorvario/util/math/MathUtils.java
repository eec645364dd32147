package lorvario.util.math;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Random;

public class MathUtils {


	private static final Random random = new Random(System.currentTimeMillis());

	private static final Comparator<Object[]> arrayComparator = new Comparator<Object[]>() {
		public int compare(Object[] o1, Object[] o2) {
			return Arrays.equals(o1, o2) ? 0 : -1;
		}
	};

	public static float clamp(final float value, final float min, final float max) {
		return value < min ? min : (value > max ? max : value);
	}

	/**
	 * returns a random int 1..size-1, or 1 when size is 1
	 *
	 * @param size exclusive upper bound
	 * @return 1..size-1, or 1 when size is 1
	 */
	public static int randomIndex(final int size) {
		if (1 == size) {
			return 1;
		}
		// nextInt(size - 1) gives 0..size-2, so size 5 yields 1..4. A size of 0 or less makes
		// nextInt throw.
		return random.nextInt(size - 1) + 1;
	}

	public static int max(final int a, final int b) {
		return a >= b ? a : b;
	}

	public static Random getRandom() {
		return random;
	}

	public static boolean inRange(final int a, final int min, final int max) {
		// Both bounds are inclusive, so inRange(5, 1, 5) is true.
		assert min <= max;
		return a >= min && a <= max;
	}
}
