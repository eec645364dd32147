/*
 * Lets tree code find an element's parent through a separate adapter.
 */
package lorvario.util.lang.tree;

public interface TreeAdapter<E> {

	E getParentOf(E element);

}
