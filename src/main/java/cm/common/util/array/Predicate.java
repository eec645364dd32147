/*
 * Single-element test used by filter, filterInto, filterArray and removeMatching.
 */
package cm.common.util.array;

public interface Predicate<T> {
    boolean test(T element);
}
