package lorvario.util.lang.tree;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import lorvario.util.lang.event.EventHelper;
import lorvario.util.lang.event.EventProducer;

/**
 * Tree of unique elements with events. A null parent stands for the top level, so top-level
 * elements are reached as children of null.
 */
public interface ITree<E> extends EventProducer {
	
	public static final String EVENT_PREFIX = EventHelper.getEventPrefix(ITree.class);
	
	/**
	 * Generated when element is added to the tree. args: (element, parent, index) 
	 */
	public static final String EVENT_ELEMENT_ADDED = EVENT_PREFIX + "ELEMENT_ADDED";
	
	/**
	 * Generated when element is removed from the tree. args: (element, parent, index) 
	 */
	public static final String EVENT_ELEMENT_REMOVED = EVENT_PREFIX + "ELEMENT_REMOVED";
	
	/**
	 * Fired when some element is "updated". It's a client (non-tree) event. It's fired when for example element name
	 * is changed or smth. similar. Nothing actually changes in the tree, but client wants to fire an event to update itself.
	 */
	public static final String EVENT_ELEMENT_UPDATED = EVENT_PREFIX + "ELEMENT_UPDATED";
	
	/**
	 * The position comes from the comparator when one is set. Otherwise the element goes after the
	 * last child.
	 */
	public void add(E element, E parent);
	
	/**
	 * The index counts among the parent's current children. Later siblings shift one place up.
	 */
	public void add(E element, E parent, int index);
	
	public void add(Collection<E> elements, E parent);
	
	public List<E> asList();
	
	public List<E> asList(E root);
	
	public void clear();
	
	public boolean contains(E element);
	
	public void elementUpdated(E element);
	
	public E get(E parent, int index);

	public List<E> getChildren(E parent);
	
	/**
	 * If comparator is set the elements will be inserted into the tree in the order it defines.
	 * 
	 * ITree can be assigned with a special comparator which determines how elements should be ordered inside the tree.
	 * Comparison happens inside single node: e.g. only children of the node. Element can't be moved to another node
	 * as a result of reordering. 
	 */
	public Comparator<E> getComparator();
	
	/**
	 * The depth of the element in the tree. 0 if parent == null.
	 */
	public int getDepth(E element);

	/**
	 * Returns number of direct element children.
	 */
	public int getElementCount(E parent);
	
	public E getFirst();
	
	public E getFirstChild(E parent);
	
	/**
	 * Returns next element for the given <code>element</code>: 
	 * <ul>
	 * <li>if an element has children - returns first child</li>
	 * <li>either returns next sibling or sibling of the first parent which has one</li> 
	 * <li>null and recursively null from all parents</li> 
	 * </ul>
	 */
	public E getNext(E element);
	
	public E getNextSibling(E element);
	
	public E getParent(E element);
	
	/**
	 * Returns path from the top-level ancestor which terminates with <code>element</code>. 
	 */
	public List<E> getPath(E element);

	public E getPrevSibling(E element);
	
	/**
	 * Returns number of direct AND INDIRECT children (subtree size).
	 */
	public int getSize();
	
	/**
	 * Counts every descendant of parent, not parent itself.
	 */
	public int getSize(E parent);
	
	/**
	 * Returns index of <code>element</code> among the children of its parent.
	 */
	public int indexOf(E element);
	
	public Iterator<E> iterator();
	
	public Iterator<E> iterator(E root);
	
	/**
	 * The element's whole subtree is removed with it.
	 */
	public void remove(E element);

	public void remove(E parent, int index);
	
	public void removeChildren(E parent);
	
	/**
	 * Only later adds use the comparator. Children already in the tree keep their order.
	 */
	public void setComparator(Comparator<E> comparator);
	
}
