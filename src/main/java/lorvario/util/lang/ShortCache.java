/*
 * Supplies boxed Short values, reusing one prebuilt instance per value 0..64.
 */
package lorvario.util.lang;

public class ShortCache {
    // Ints from 0..64 cached.
    static final int high = 64;
    static final Short cache[] = new Short[high + 1];

    static {
        for (int i = 0; i <= high; i++)
            cache[i] = new Short((short) i);
    }

    // Prevent instantiation.
    private ShortCache() {
    }

    public static Short valueOf(int i) {
        // Other ints get a fresh object after narrowing to 16 bits, so 70000 becomes 4464.
        return (i >= 0 && i <= high)
                ? cache[i] : new Short((short) i);
    }
}
