/*
 * Static numeric helpers for clamping, cyclic and bounded stepping, stepping toward a target, min
 * and max, range remapping, bit flags kept in a long or a byte array, point-in-shape tests and
 * random numbers. All methods are static and keep no state except one shared Random seeded from
 * the clock, which random(int, int) draws from and random() returns. Overloads delegate:
 * cyclic(boolean, ...) picks cyclicNext or cyclicPrev, whose two-argument forms pass 0 as min, and
 * the circle and ellipse tests run isPointInsideRect as a bounding-box pre-check before the exact
 * test.
 */
package lorvario.util.math;

import java.util.List;
import java.util.Random;

import lorvario.util.array.ArrayUtils;

public class CalcUtils {
	private static final Random mRandom;

	static {
		mRandom = new Random(System.currentTimeMillis());
	}

	public static boolean compareFloats(float f1, float f2, float threshold) {
		// The threshold is exclusive: a difference equal to the threshold counts as not equal.
		return Math.abs(f1 - f2) < threshold;
	}

	public static int cyclic(int id, int offset, int size) {
		// Wraps over size + 1 values, 0 to size inclusive; for example id 4, offset 2, size 4
		// gives 6 % 5 = 1, and id 0, offset -1 gives -1, which the next step lifts to 4.
		id = (id + offset) % (size + 1);
		if (id < 0) {
			id += size + 1;
		}
		return id;
	}

	public static int cyclic(boolean direction, int value, int max) {
		return direction ? cyclicNext(value, max) : cyclicPrev(value, max);
	}

	/**
	 * uses zero as min value
	 */
	public static int cyclicNext(int value, int max) {
		return cyclicNext(value, 0, max);
	}

	public static int cyclicNext(int value, int min, int max) {
		// Any value at or above max wraps to min, so values already past max also restart at min.
		return (value < max) ? value + 1 : min;
	}

	/**
	 * uses zero as min value
	 */
	public static int cyclicPrev(int value, int max) {
		return cyclicPrev(value, 0, max);
	}

	public static int cyclicPrev(int value, int min, int max) {
		// Any value at or below min wraps to max.
		return (value > min) ? value - 1 : max;
	}

	public static float getDistance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt(getDistanceCoef(x1, y1, x2, y2));
	}

	/**
	 * Returns the squared distance, which avoids the square root when only comparing distances.
	 */
	public static float getDistanceCoef(float x1, float y1, float x2, float y2) {
		float dx = (x1 - x2);
		float dy = (y1 - y2);
		return (dx * dx + dy * dy);
	}

	/**
	 * returns the number of decimal digits of the value
	 */
	public static int getIntLevel(int value) {
		int level = 1;
		// Repeated division by ten counts digits, so 345 gives 3; zero and every negative value
		// give 1.
		while (value >= 10) {
			value /= 10;
			level++;
		}
		return level;
	}

	public static float intentValue(float myValue, float targetValue, float step) {
		if (myValue != targetValue) {
			// Moves one step toward the target and clamps so it never overshoots; for example 3
			// toward 10 with step 4 gives 7, then 10 rather than 11.
			final float newValue = (myValue < targetValue) ? (myValue + step)
				: (myValue - step);
			myValue = (myValue < targetValue)
				? ((newValue > targetValue) ? targetValue : newValue)
				: ((newValue < targetValue) ? targetValue : newValue);
		}
		return myValue;
	}

	public static int intentValue(int myValue, int targetValue, int step) {
		if (myValue != targetValue) {
			final int newValue = (myValue < targetValue) ? (myValue + step) : (myValue - step);
			myValue = (myValue < targetValue)
				? ((newValue > targetValue) ? targetValue : newValue)
				: ((newValue < targetValue) ? targetValue : newValue);
		}
		return myValue;
	}

	public static boolean isFlagSet(long flags, int tag) {
		return ((1L << tag) & flags) != 0;
	}

	public static boolean isFlagSet(byte[] flags, int tag) {
		boolean result = false;
		// Flags are packed eight per byte, low bit first, so tag 11 reads bit 3 of byte 1; a tag
		// past the array end reads as unset.
		int byteId = tag / 8;
		if (ArrayUtils.isValidIndex(flags, byteId)) {
			int bitId = tag % 8;
			result = (flags[byteId] & (1 << bitId)) != 0;
		}
		return result;
	}

	public static boolean isInRange(float value, float minValue, float maxValue) {
		assert minValue < maxValue;
		return (value >= minValue) && (value <= maxValue);
	}

	public static boolean isInRange(int value, int minValue, int maxValue) {
		assert minValue <= maxValue;
		return (value >= minValue) && (value <= maxValue);
	}

	public static boolean isInRange(long value, long minValue, long maxValue) {
		assert minValue <= maxValue;
		return (value >= minValue) && (value <= maxValue);
	}

	public static boolean isPointInsideCircle(
		float pointX, float pointY, float globalX, float globalY, float radius
	) {
		// The bounding square rejects far points cheaply before the square root; the final test is
		// strict, so points exactly on the circle are outside.
		float diameter = radius + radius;
		boolean result = isPointInsideRect(
			pointX,
			pointY,
			globalX - radius,
			globalY - radius,
			diameter,
			diameter
		);
		if (result) {
			pointX -= globalX;
			pointY -= globalY;
			result = (float) Math.sqrt(pointX * pointX + pointY * pointY) < radius;
		}
		return result;

	}

	public static boolean isPointInsideEllipse(
		float pointX, float pointY, float globalX, float globalY, float width, float height
	) {
		boolean result = isPointInsideRect(
			pointX,
			pointY,
			globalX - width / 2,
			globalY - height / 2,
			width,
			height
		);
		if (result) {
			pointX -= globalX;
			pointY -= globalY;
			// Normalises by the squared half-axes, so a point is inside when (x / (w/2))^2 + (y /
			// (h/2))^2 is below 1; the boundary itself is outside.
			result = ((pointX * pointX) / (width * width / 4)) + ((pointY * pointY) / (height * height / 4))
				< 1;
		}
		return result;
	}

	public static boolean isPointInsideRect(
		float pointX,
		float pointY,
		float globalX,
		float globalY,
		float width,
		float height
	) {
		// All edges are inclusive.
		return (pointX >= globalX) && (pointX <= globalX + width) && (pointY >= globalY)
			&& (pointY <= globalY + height);
	}

	public static double limit(double value, double min, double max) {
		return (value < min) ? min : ((value > max) ? max : value);
	}

	public static float limit(float value, float min, float max) {
		return (value < min) ? min : ((value > max) ? max : value);
	}

	public static float limit(float value, float min, float max, float threshold) {
		// Unlike the three-argument form, an out-of-range value is replaced by threshold instead
		// of being clamped to the nearer bound.
		return (value < min) || (value > max) ? threshold : value;
	}

	public static int limit(int value, int min, int max) {
		return (value < min) ? min : ((value > max) ? max : value);
	}

	public static int limit(int value, int min, int max, int threshold) {
		return (value >= min) && (value <= max) ? value : threshold;
	}

	public static float max(float f1, float f2) {
		return !(f1 >= f2) ? f2 : f1;
	}

	public static float max(float f1, float f2, float f3) {
		float max = (f1 > f2) ? f1 : f2;
		return (max > f3) ? max : f3;
	}

	public static float max(float... values) {
		// Starting at 0 means an empty array, or one holding only negative values, yields 0.
		float result = 0;
		for (float value : values) {
			result = (result < value) ? value : result;
		}
		return result;
	}

	public static int max(int v1, int v2) {
		return v1 < v2 ? v2 : v1;
	}

	public static int max(int v1, int v2, int v3) {
		int max = (v1 > v2 ? v1 : v2);
		return max > v3 ? max : v3;
	}

	public static int max(int... values) {
		int result = 0;
		for (int value : values) {
			result = result < value ? value : result;
		}
		return result;
	}

	public static float median(float a, float b) {
		return (b - a) / 2 + a;
	}

	public static float min(float f1, float f2) {
		return !(f1 <= f2) ? f2 : f1;
	}

	public static float min(float... values) {
		// An empty array yields Float.MAX_VALUE.
		float result = Float.MAX_VALUE;
		for (float value : values) {
			result = (result > value) ? value : result;
		}
		return result;
	}

	public static int min(int v1, int v2) {
		return v1 > v2 ? v2 : v1;
	}

	public static int min(int v1, int v2, int v3) {
		int min = v1 < v2 ? v1 : v2;
		return min < v3 ? min : v3;
	}

	public static int min(int... values) {
		// An empty array yields Integer.MAX_VALUE.
		int result = Integer.MAX_VALUE;
		for (int value : values) {
			result = result > value ? value : result;
		}
		return result;
	}

	/**
	 * Returns a power of two size for the given target capacity.
	 */
	public static int nextPowerOfTwo(int val) {
		// For a power of two, -val & val isolates the lowest set bit and equals val; 1 is
		// excluded, so it falls through and gets 2.
		if ((val > 1) && ((-val & val) == val)) {
			return val;
		}
		// Tries 2, 4, 8 up to 2^30 and returns the first not below val, so 5 gives 8; anything
		// above 2^30 returns -1.
		for (int i = 0; i < 30; i++) {
			if (2 << i >= val) {
				return 2 << i;
			}
		}
		return -1;
	}

	public static int random(int min, int max) {
		// The result lies in min to max - 1, since nextInt excludes its bound; max below min makes
		// nextInt throw IllegalArgumentException.
		return min == max ? min : (min + mRandom.nextInt(max - min));
	}

	public static <T> T random(T... values) {
		return values[ArrayUtils.randomId(values)];
	}

	public static Random random() {
		return mRandom;
	}

	public static double randomUniformDistribution(float a, float b) {
		// Swapping puts the bounds in order, so the result lies in [a, b) whichever order they
		// were passed; this uses Math.random, not the shared Random.
		if (b < a) {
			float c = a;
			a = b;
			b = c;
		}
		float diff = b - a;
		return (diff * Math.random()) + a;
	}

	public static float remap(float value, float inMin, float inMax, float outMin, float outMax) {
		return outMin + (outMax - outMin) * (value - inMin) / (inMax - inMin);
	}

	/**
	 * remap value from one range to another
	 */
	public static int remap(int value, int inMin, int inMax, int outMin, int outMax) {
		// Integer division truncates, so remap(5, 0, 10, 0, 100) gives 50 and remap(1, 0, 3, 0,
		// 10) gives 3; only the upper end is clamped, and equal inMin and inMax throw
		// ArithmeticException.
		int result = outMin + (outMax - outMin) * (value - inMin) / (inMax - inMin);
		return result > outMax ? outMax : result;
	}

	public static long setFlag(long flags, int tag) {
		return flags | (1L << tag);
	}

	public static byte[] setFlag(byte[] flags, int tag) {
		int byteId = tag / 8;
		int bitId = tag % 8;
		if (!ArrayUtils.isValidIndex(flags, byteId)) {
			// When byteId is out of range, a new array of byteId + 1 bytes is passed with the old
			// one to ArrayUtils.copy and its result used, so callers must keep the returned array.
			flags = ArrayUtils.copy(flags, new byte[byteId + 1]);
		}
		flags[byteId] = (byte) (flags[byteId] | (1 << bitId));
		return flags;
	}

	public static float sum(float... values) {
		float result = 0;
		for (float value : values) {
			result += value;
		}
		return result;
	}

	/** increase value while it below max (safely increaser) */
	public static int tillEnd(int value, int max) {
		return (value < max) ? (value + 1) : max;
	}

	/** decrease value while it beyond min (safely decreaser) */
	public static int tillStart(int value, int min) {
		return (value > min) ? (value - 1) : min;
	}

	public static String toString(List list) {
		if (list == null) {
			return "";
		}
		StringBuilder out = new StringBuilder();
		for (Object o : list) {
			// Every element, the last included, is followed by ", "; a null list gives an empty
			// string.
			out.append(String.valueOf(o)).append(", ");
		}
		return out.toString();
	}
}
