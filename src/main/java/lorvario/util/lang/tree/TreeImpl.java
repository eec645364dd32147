/*
 * Keeps a tree of elements as TreeNode objects under a hidden root node that stands for the null
 * parent, with a HashMap from each element to its node so that lookups by element go straight to
 * the node. Adding or removing updates both the map and the parent's child list, then fires an
 * added or removed event with element, parent and index. getNext, getNextSibling and getParentNext
 * give a depth-first pre-order walk, which TreeIterator and asList also follow. Elements are map
 * keys, so their equals and hashCode must stay stable while they are in the tree, and adding an
 * element already present throws.
 */
package lorvario.util.lang.tree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lorvario.util.lang.LangHelper;
import lorvario.util.lang.event.impl.EventProducerBean;

public class TreeImpl<E> extends EventProducerBean implements Serializable, ITree<E> {
	
	private static final long serialVersionUID = -5398047375662706553L;

	protected Comparator<E> comparator;
	
	private Map<E, TreeNode<E>> nodeMap = new HashMap<E, TreeNode<E>>();

	/**
	 * Holds no element itself; top-level elements are its children, and getTreeNode returns it for
	 * a null argument.
	 */
	private TreeNode<E> rootNode = new TreeNode<E>();
	
	/**
	 * Pre-order: the root itself (skipped when null), then each child's subtree in index order,
	 * all appended to the one list passed down the recursion.
	 */
	private List<E> asList(E root, List<E> list) {
		if (root != null)
			list.add(root);
		int elementCount = getElementCount(root);
		for (int i = 0; i < elementCount; i++) {
			E e = get(root, i);
			asList(e, list);
		}
		return list;
	}
	
	/**
	 * Climbs the ancestors until one has a next sibling. For example, if c is the last child of b,
	 * b is the last child of a, and a has a next sibling d, then the result is d. It returns null
	 * when no ancestor has a next sibling.
	 */
	private E getParentNext(E element) {
		E result = null;
		E parent = getParent(element);
		if (parent != null) {
			result = getNextSibling(parent);
			if (result == null)
				result = getParentNext(parent);
		}
		return result;
	}

	private void toString(StringBuilder result, E e, String indent) {
		if (e != null) {
			result.append(indent);
			result.append(e.toString());
		}
		int childCount = getElementCount(e);
		if (childCount > 0) {
			// Each level adds one "|" to an indent that begins with a line break, so every element
			// starts a new line prefixed by as many bars as its depth.
			indent += "|";
			for (int i = 0; i < childCount; i++) {
				E child = get(e, i);
				toString(result, child, indent);
			}
		}
	}
	
	@Override
	public void add(E element, E parent) {
		// With no comparator the element goes at the end. With one, it goes before the first child
		// it compares less than or equal to. For example, with children 1, 3, 5, adding 4 gives
		// index 2, and an element equal to an existing child goes before it.
		int index = getElementCount(parent);
		if (comparator != null) {
			int childCount = getElementCount(parent);
			index = 0;
			for (; index < childCount; index++) {
				E child = get(parent, index);

				int compResult = comparator.compare(element, child); 
				if (compResult <= 0) {
					// the point is found
					break;
				}
			}
		}
		add(element, parent, index);
	}

	@Override
	public void add(E element, E parent, int index) {
		// The duplicate check runs before anything changes, and getTreeNode throws if the parent
		// is not in the tree. A child list is created only when the first child is added.
		assertNotExists(element);
		TreeNode<E> parentNode = getTreeNode(parent);
		TreeNode<E> newNode = new TreeNode<E>();
		newNode.setElement(element);
		if (parentNode.getChildNodes() == null) {
			parentNode.setChildNodes(new ArrayList<TreeNode<E>>());
		}
		parentNode.getChildNodes().add(index, newNode);
		newNode.setParentNode(parentNode);
		
		nodeMap.put(element, newNode);
		
		fireEvent(EVENT_ELEMENT_ADDED, element, parent, index);
	}
	
	@Override
	public void add(Collection<E> elements, E parent) {
		if (elements != null) {
			for (E e : elements)
				add(e, parent);
		}
	}
	
	@Override
	public List<E> asList() {
		return asList(null);
	}
	
	@Override
	public List<E> asList(E root) {
		return asList(root, new ArrayList<E>());
	}
	
	protected void assertExists(E element) {
		if (nodeMap.get(element) == null)
			throw new IllegalArgumentException("Element not found: " + element);
	}
	
	protected void assertNotExists(E element) {
		if (nodeMap.get(element) != null)
			throw new IllegalArgumentException("Element exists: " + element);
	}
	
	@Override
	public void clear() {
		// Repeatedly removes the first top-level element; remove takes its descendants first, so
		// each element fires its own removed event.
		while (getElementCount(null) > 0) {
			remove(get(null, 0));
		}
		assert nodeMap.isEmpty();
	}
	
	@Override
	public boolean contains(E element) {
		// Null is reported as absent, even though the other methods treat null as the hidden root.
		return element != null && nodeMap.get(element) != null;
	}
	
	@Override
	public void elementUpdated(E element) {
		assertExists(element);
		fireEvent(EVENT_ELEMENT_UPDATED, element);
	}
	
	@Override
	public E get(E parent, int index) {
		TreeNode<E> parentNode = getTreeNode(parent);
		TreeNode<E> childNode = parentNode.getChildNodes().get(index);
		return childNode.getElement();
	}
	
	@Override
	public List<E> getChildren(E parent) {
		int size = getElementCount(parent);
		ArrayList<E> result = new ArrayList<E>(size);
		for (int i = 0; i < size; i++) {
			result.add(get(parent, i));
		}
		return result;
	}

	@Override
	public Comparator<E> getComparator() {
		return comparator;
	}
	
	@Override
	public int getDepth(E element) {
		int result = 0;
		// Counts ancestors: a top-level element has depth 0 and its children have depth 1.
		element = getParent(element);
		if (element != null) {
			result = getDepth(element) + 1;
		}
		return result;
	}
	
	@Override
	public int getElementCount(E parent) {
		TreeNode<E> parentNode = getTreeNode(parent);
		return parentNode.getChildNodes() == null ? 0 : parentNode.getChildNodes().size();
	}
	
	@Override
	public E getFirst() {
		return getSize(null) > 0 ? get(null, 0) : null;
	}
	
	@Override
	public E getFirstChild(E parent) {
		TreeNode<E> parentNode = getTreeNode(parent);
		return LangHelper.isEmpty(parentNode.getChildNodes()) ? null : parentNode.getChildNodes().get(0).getElement();
	}
	
	@Override
	public E getNext(E element) {
		E result;
		// Null means before the start, so the walk begins at the first top-level element.
		// Otherwise the successor is the first child, then the next sibling, then the nearest
		// ancestor's next sibling.
		if (element == null) {
			result = getFirst();
		} else if (getElementCount(element) > 0) {
			result = get(element, 0);
		} else {
			result = getNextSibling(element);
			if (result == null) {
				result = getParentNext(element);
			}
		}
		return result;
	}
	
	@Override
	public E getNextSibling(E element) {
		int index = indexOf(element);
		E parent = getParent(element);
		// The last child has index count-1, so the result is null. For a top-level element the
		// parent is null and the root node's children are used.
		if (index < getElementCount(parent) - 1) {
			return get(parent, index + 1);
		} else {
			return null;
		}
	}
	
	@Override
	public E getParent(E element) {
		TreeNode<E> treeNode = getTreeNode(element);
		return treeNode.getParentNode() == null ? null : treeNode.getParentNode().getElement();
	}
	
	@Override
	public List<E> getPath(E element) {
		List<E> result = new LinkedList<E>();
		// Stops after a top-level element, because its parent is null and contains(null) is false.
		// An element not in the tree gives an empty list.
		while (contains(element)) {
			result.add(0, element);
			element = getParent(element);
		}
		return result;
	}
	
	@Override
	public E getPrevSibling(E element) {
		int index = indexOf(element);
		E parent = getParent(element);
		if (index > 0) {
			return get(parent, index - 1);
		} else {
			return null;
		}
	}

	@Override
	public int getSize() {
		return getSize((E) null);
	}
	
	@Override
	public int getSize(E parent) {
		TreeNode<E> parentNode = getTreeNode(parent);
		// Direct children plus each child's subtree size, which excludes the parent itself. For
		// example, if a has children b and c, and b has child d, then getSize(a) = 2 + 1 + 0 = 3.
		int result = parentNode.getChildNodes() == null ? 0 : parentNode.getChildNodes().size();
		// accumulate subtree sizes
		int elementCount = getElementCount(parent);
		for (int i = elementCount - 1; i >= 0; i--) {
			result += getSize(get(parent, i));
		}
		return result;
	}

	protected TreeNode<E> getTreeNode(Object element) {
		TreeNode<E> result = element == null ? 
				rootNode : 
				nodeMap.get(element);
		if (result == null) {
			throw new IllegalArgumentException("Element not found: " + element);
		}
		return result;
	}

	@Override
	public int indexOf(E element) {
		TreeNode<E> node = getTreeNode(element);
		// For a top-level element the parent node is rootNode.
		return node.getParentNode().getChildNodes().indexOf(node);
	}

	@Override
	public Iterator<E> iterator() {
		return iterator(null);
	}
	
	@Override
	public Iterator<E> iterator(E root) {
		return new TreeIterator(this, this, root);
	}
	
	@Override
	public void remove(E element) {
		// Children are removed from the last index down, so the indexes still to be visited do not
		// shift. Parent and index are read before the node is unlinked, because they can no longer
		// be found afterwards.
		assertExists(element);
		// remove children
		for (int i = getElementCount(element) - 1; i >= 0; i--)
			remove(element, i);
		
		TreeNode<E> node = getTreeNode(element);
		E parent = getParent(element);
		int index = indexOf(element);
		node.getParentNode().getChildNodes().remove(node);
		nodeMap.remove(element);
		
		fireEvent(EVENT_ELEMENT_REMOVED, element, parent, index);
	}
	
	@Override
	public void remove(E parent, int index) {
		remove(get(parent, index));
	}
	
	@Override
	public void removeChildren(E parent) {
		// The first child is read again after each removal because the removal shifts the child
		// list.
		E child = getFirstChild(parent);
		while (child != null) {
			remove(child);
			child = getFirstChild(parent);
		}
	}
	
	@Override
	public void setComparator(Comparator<E> comparator) {
		this.comparator = comparator;
	}
	
	@Override
	public String toString() {
		StringBuilder result = new StringBuilder(super.toString());
		result.append(", size=" + getSize());
		result.append("\r\n");
		// Starts from the null root, which prints nothing, and passes a line break as the indent
		// so that each element appears on its own line.
		toString(result, null, "\r\n");
		return result.toString();
	}

}
