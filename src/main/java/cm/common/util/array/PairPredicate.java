/*
 * Test taking an element plus one extra value, used by findFirst, anyMatch and countMatches.
 */
package cm.common.util.array;

public interface PairPredicate<T, S> {
    boolean test(T e, S extra);
}
