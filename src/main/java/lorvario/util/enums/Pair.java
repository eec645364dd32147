/*
 * Marker interface with two type parameters and no members.
 */
package lorvario.util.enums;

public interface Pair<T, S> {
}
