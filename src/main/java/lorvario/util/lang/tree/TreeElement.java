/*
 * Lets an element report its own parent in a tree.
 */
package lorvario.util.lang.tree;

public interface TreeElement<E> {

	E getParent();

}
