/*
 * Static integer and float helpers: byte extraction, a shared seeded random source, range checks,
 * min, max and clamping, linear remapping and rounding up to a power of two.
 */
package cm.common.util;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Random;

public class CalcUtils {

    private static final Random random = new Random(System.currentTimeMillis());

    /**
     * Byte four is the most significant one: for 0x11223344 this returns 0x11, and getFirstByte
     * returns 0x44.
     */
    public static int getFourthByte(int oneIntValue) {
        return (oneIntValue >> 24) & 0xFF;
    }

    public static int getThirdByte(int oneIntValue) {
        return (oneIntValue >> 16) & 0xFF;
    }

    public static int getSecondByte(int oneIntValue) {
        return (oneIntValue >> 8) & 0xFF;
    }

    public static int getFirstByte(int oneIntValue) {
        return (oneIntValue) & 0xFF;
    }

    /**
     * The upper bound is exclusive, so random(2, 5) yields 2, 3 or 4; the equal case returns early
     * because nextInt(0) throws, and max below min also makes nextInt throw.
     */
    public static int random(int min, int max) {
        if (min == max) {
            return min;
        }
        return min + random.nextInt(max - min);
    }

    public static boolean isInRange(int value, int min, int max) {
        assert min <= max;
        return value >= min && value <= max;
    }

    public static boolean isInRange(float value, float min, float max) {
        assert min < max;
        return value >= min && value <= max;
    }

    public static Random random() {
        return random;
    }

    public static int min(int a, int b) {
        return a > b ? b : a;
    }

    public static int max(int a, int b) {
        return a < b ? b : a;
    }

    /**
     * The negated test sends a NaN in a to b, so min(NaN, 1) returns 1.
     */
    public static float min(float a, float b) {
        return !(a <= b) ? b : a;
    }

    public static float max(float a, float b) {
        return !(a >= b) ? b : a;
    }

    public static int max(int a, int b, int c) {
        return max(max(a, b), c);
    }

    public static int min(int a, int b, int c) {
        return min(min(a, b), c);
    }

    /**
     * The target range always starts at 0: remap(5, 0, 10, 100) gives 100 * 5 / 10 = 50.
     */
    public static float remap(float value, float fromMin, float fromMax, float toMax) {
        return (toMax - 0) * (value - fromMin) / (fromMax - fromMin) + 0;
    }

    /**
     * Clamps to 0..limit, so limit(-3, 10) is 0 and limit(12, 10) is 10.
     */
    public static int limit(int a, int limit) {
        return a < 0 ? 0 : a > limit ? limit : a;
    }

    public static float limit(float a, float min, float max) {
        return a < min ? min : a > max ? max : a;
    }

    /**
     * Out-of-range values are replaced by defValue instead of being clamped to the nearer bound.
     */
    public static float limit(float a, float min, float max, float defValue) {
        return a < min ? defValue : a > max ? defValue : a;
    }

    /**
     * Gives 0 only for element-wise equal arrays and -1 otherwise, whatever the order of the
     * arguments.
     */
    private static final Comparator<Object[]> uniqueArrayComparator = new Comparator<Object[]>() {

        @Override
        public final int compare(Object[] a1, Object[] a2) {
            return Arrays.equals(a1, a2) ? 0 : -1;
        }

    };

    /**
     * Subtracting one first keeps exact powers unchanged: 8 becomes 7 (0b111), the ORs leave it at
     * 7, and 7 + 1 is 8; 5 becomes 4, the ORs spread it to 7, and the result is 8.
     */
    public static int nextPowerOfTwo(final int value) {
        if (value == 0) {
            return 1;
        }
        int _value = value;
        _value--;
        _value |= _value >> 1;
        _value |= _value >> 2;
        _value |= _value >> 4;
        _value |= _value >> 8;
        _value |= _value >> 16;
        return _value + 1;
    }

}
