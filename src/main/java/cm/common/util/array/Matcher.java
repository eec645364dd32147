/*
 * Declares a predicate that decides whether two values, possibly of different types, match.
 */
package cm.common.util.array;

public interface Matcher<T, S> {

	public boolean matches(T t, S s);

}
