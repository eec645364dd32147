/*
 * Callback that tests a pair of values that may have different types.
 */
package cm.common.util.array;

public interface CompareDifferent<T, S> {
	boolean compare(T first, S second);
}
