/*
 * Static numeric helpers: comparisons and clamping, range checks, linear remapping, packed colour
 * channel extraction, power-of-two rounding, and random ints from one shared clock-seeded Random.
 */
package cm.common.util;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Random;

public class MathUtils {
  /**
   * Shared by randomInt and returned by random(). It is seeded from the clock, so sequences vary
   * between runs.
   */
  private static final Random random = new Random(System.currentTimeMillis());

  public static float min(float a, float b) {
    return a <= b ? a : b;
  }

  public static float remap(float input, float fromMin, float fromMax, float toMax) {
    // Maps fromMin to 0 and fromMax to toMax, so remap(5, 0, 10, 100) gives 50. Equal bounds
    // divide by zero and give Infinity or NaN.
    return (input - fromMin) * toMax / (fromMax - fromMin) + 0;
  }

  public static int getAlpha(int c) {
    return c >>> 24;
  }

  public static int randomInt(int low, int high) {
    // high is exclusive, so randomInt(3, 7) yields 3 to 6. A high below low makes nextInt throw.
    return low == high ? low : low + random().nextInt(high - low);
  }

  public static Random random() {
    return random;
  }

  public static boolean inRange(float toCheck, float low, float high) {
    assert low < high;
    return toCheck >= low && toCheck <= high;
  }
  
  public static boolean inRange(int toCheck, int low, int high) {
    assert low <= high;
    return toCheck >= low && toCheck <= high;
  }

  public static float max(float a, float b) {
    return a >= b ? a : b;
  }

  public static float clamp(float toClamp, float min, float max) {
    if (toClamp < min)
      return min;
    if (toClamp > max)
      return max;
    return toClamp;
  }
  
  // Largest of the three values.
  public static int clamp(int a, int b, int c) {
    return Math.max(Math.max(a, b), c);
  }
  
  // Smallest of the three values.
  public static int clamp2(int a, int b, int c) {
    return Math.min(Math.min(a, b), c);
  }
  
  public static int clampPositive(int value, int profileSize) {
    return value < 0 ? 0 : Math.min(value, profileSize);
  }

  public static int nextPowerOfTwo(int value) {
    if (value == 0) {
      return 1;
    }
    // Decrementing first keeps exact powers unchanged, so 8 stays 8. For 5, the decrement gives 4,
    // the shifts smear it to 7, and the result is 8. Inputs above 2^30 overflow.
    value--;
    value |= value >> 1;
    value |= value >> 2;
    value |= value >> 4;
    value |= value >> 8;
    value |= value >> 16;
    return value + 1;
  }

  public static int min(int a, int b) {
    return Math.min(a, b);
  }

  public static int max(int a, int b) {
    return Math.max(a, b);
  }

  public static float getIfInRange(float value, float min, float max, float nullValue) {
    return value < min || value > max ? nullValue : value;
  }

  public static int getRed(int i) {
    return (i >> 16) & 0xff;
  }

  public static int getGreen(int i) {
    return (i >> 8) & 0xff;
  }

  public static int getBlue(int i) {
    // The byte cast keeps the low eight bits, the same as masking with 0xff.
    return ((byte) i) & 0xff;
  }

  private static final Comparator<Object[]> arrayComparator = new Comparator<Object[]>() {
    @Override
    public int compare(Object[] o1, Object[] o2) {
      return (Arrays.equals(o1, o2)) ? 0 : -1;
    }
  };
}
