/*
 * Predicate deciding whether an element is accepted.
 */
package lorvario.util.lang;

public interface Filter<E> {

    boolean accept(E t);

}
