package lorvario.util.lang.tree;

import java.util.Comparator;
import java.util.List;

import lorvario.util.lang.LangHelper;

/**
 * Builds a TreeImpl from a flat list in which every element names its own parent.
 */
public class TreeBuilder<E> {

	/**
	 * Adds each element whose parent equals root, then its children at once, so insertion order is
	 * depth-first. The first call passes null for the top level. The contains check skips list
	 * entries already added, which add would otherwise reject.
	 */
	private void buildTree(TreeAdapter<E> adapter, TreeImpl<E> tree, List<E> list, E root) {
		for (E e : list) {
			E parent = adapter.getParentOf(e);
			if (LangHelper.equals(parent, root) && !tree.contains(e)) {
				tree.add(e, parent);
				buildTree(adapter, tree, list, e);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void buildTree(TreeImpl<E> tree, List<E> list, E root) {
		for (E e : list) {
			// Every element must implement TreeElement, or the cast throws ClassCastException.
			TreeElement treeElement = (TreeElement) e;
			E parent = (E) treeElement.getParent();
			if (LangHelper.equals(parent, root) && !tree.contains(e)) {
				tree.add(e, parent);
				buildTree(tree, list, e);
			}
		}
	}
	
	/**
	 * Builds the tree out of the passed list: elements should implement TreeElement.
	 */
	public ITree<E> buildTree(List<E> list) {
		return buildTree(list, null);
	}

	/**
	 * Builds the tree out of the passed list: elements should implement TreeElement.
	 */
	public ITree<E> buildTree(List<E> list, Comparator<E> comparator) {
		TreeImpl<E> tree = new TreeImpl<E>();
		// The comparator is set before any add, so siblings follow it. With null, siblings keep
		// list order.
		tree.setComparator(comparator);
		buildTree(tree, list, null);
		return tree;
	}

	/**
	 * Uses a TreeAdapter to build tree from a list.
	 */
	public ITree<E> buildTree(TreeAdapter<E> adapter, List<E> list) {
		return buildTree(adapter, list, null);
	}

	/**
	 * Uses a TreeAdapter to build tree from a list.
	 */
	public ITree<E> buildTree(TreeAdapter<E> adapter, List<E> list, Comparator<E> comparator) {
		TreeImpl<E> tree = new TreeImpl<E>();
		tree.setComparator(comparator);
		buildTree(adapter, tree, list, null);
		return tree;
	}
	
}
