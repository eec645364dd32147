/*
 * Holds an ordered element list and tells listeners before and after each add or remove, with the
 * option of inserting in comparator order. Iterators come from a pool and stay registered while
 * active, and each add or remove shifts their cursors. The added and removed hooks let subclasses
 * mirror every change.
 */
package lorvario.util.lang.registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import lorvario.util.lang.Callable.CP;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.pool.Pool;
import lorvario.util.lang.pool.impl.PoolImpl;

public class RegistryImpl<E> implements Registry<E> {
	
	/**
	 * Comparator used as 'default' in {@link #add(Object)} method
	 */
	Comparator<E> comparator;

	/**
	 * Element whose add or remove is in progress, otherwise null; it is set and cleared only when
	 * assertions are enabled.
	 */
	E operationElement;
	
	List<E> readOnlyElements;
	
	final List<Listener<E>> listeners = new ArrayList<Listener<E>>();
	
	final List<E> elements = new ArrayList<E>();
	
	final List<ElementsIterator> iterators = new ArrayList<ElementsIterator>();
	
	final Pool<ElementsIterator> iteratorPool = new PoolImpl<ElementsIterator>(new ElementsIteratorFactory(this));
	
	public void addListener(Listener<E> listener) {
		assert !listeners.contains(listener) : "Listener already added: " + listener;

		listeners.add(listener);
	}

	public void removeListener(Listener<E> listener) {
		assert listeners.contains(listener) : "Listener not added: " + listener;
		listeners.remove(listener);
	}
	
	/**
	 * Called only inside assert statements, so these checks run only with assertions on; returning
	 * true keeps the assert itself from failing.
	 */
	private boolean beginOperation(E e, boolean add) {
		assert operationElement == null : "Add/remove operation already in progress, recursive calls not allowed";
		assert e != null : "Element must not be null";
		
		if (add) {
			assert !elements.contains(e) : "Element already in registry: " + e;
		}
		else {
			assert elements.contains(e) : "Element not in registry: " + e;
		}
		operationElement = e;
		return true;
	}
	
	private boolean endOperation(E e) {
		assert operationElement != null;
		assert operationElement == e;
		operationElement = null;
		return true;
	}
	
	protected void removed(E e, int index) {
	}
	
	protected void added(E e, int index) {
	}
	
	public void add(E e, int index) {
		assert index >= 0;
		assert index <= elements.size();
		
		assert beginOperation(e, true);
		
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).beforeAdd(this, e);
		}
		
		elements.add(index, e);
		// The hook runs after the list changes but before iterators and afterAdd listeners, so
		// subclass state is already current for them.
		added(e, index);
		
		// adjust active iterators to the shifted indices
		for (int i = 0; i < iterators.size(); i++) {
			// An insert before a cursor moves it up by one; an insert at the cursor leaves it
			// alone, so the new element is returned next.
			iterators.get(i).added(index);
		}

		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).afterAdd(this, e);
			assert contains(e);
		}
		
		assert endOperation(e);
	}
	
	public void add(E e) {
		add(e, comparator);
	}
	
	public void add(E e, Comparator<E> c) {
		int index;

		if (c == null) {
			index = elements.size();
		}
		else {
			// With elements 1,3,5, adding 4 gets -3 from the search and so goes to index 2; adding
			// 3 finds index 1 and goes to index 2, after the equal element.
			index = Collections.binarySearch(elements, e, c);
			if (index < 0) {
				index = -index - 1;
			}
			else {
				index++;
			}
		}
		
		add(e, index);
	}

	public void addFirst(E e) {
		add(e, 0);
	}
	
	public void addAll(Collection<E> c) {
		for (E e : c) {
			add(e);
		}
	}
	
	public void remove(E e) {
		int index = elements.indexOf(e);
		remove(index);
	}

	public E remove(int index) {
		E e = get(index);

		assert beginOperation(e, false);
		
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).beforeRemove(this, e);
		}
		// This removes the first equal element, which is the one at index as long as elements are
		// unique.
		elements.remove(e);
		removed(e, index);
		
		// adjust active iterators to the shifted indices
		for (int i = 0; i < iterators.size(); i++) {
			iterators.get(i).removed(index);
		}
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).afterRemove(this, e);
		}
		
		assert endOperation(e);
		
		return e;
	}
	
	public void removeAll() {
		// Each removal before the cursor steps it back: with a,b,c, removing a moves the cursor
		// from 1 to 0, so b comes next and the whole list is cleared.
		for (E e : this) {
			remove(e);
		}
	}
	
	public boolean contains(E e) {
		return elements.contains(e);
	}
	
	public Iterator<E> iterator() {
		// Pooled iterators still hold their old state, so it is reset here; registering the
		// iterator lets add and remove shift its cursor.
		ElementsIterator iter = iteratorPool.get();
		
		iter.hasNext = null;
		iter.index = 0;
		iter.next = null;
		
		iterators.add(iter);
		return (Iterator) iter;
	}

	public void terminateIterator(Iterator<E> iterator) {
		ElementsIterator iter = (ElementsIterator) iterator;
		
		assert iterators.contains(iter);
		// hasNext calls this itself at the end, so an iterator left before the end stays
		// registered and iterating() stays true.
		iterators.remove(iter);
		iter.hasNext = null;
		iter.index = 0;
		iter.next = null;
		
		iteratorPool.put(iter);
	}
	
	
	public void forEach(CP<E> c) {
		for (E e : this) {
			c.call(e);
		}
	}
	
	@Override
	public boolean iterating() {
		return !iterators.isEmpty();
	}
	
	public int size() {
		return elements.size();
	}
	
	public E get(int i) {
		return elements.get(i);
	}
	
	public int indexOf(E e) {
		return elements.indexOf(e);
	}
	
	public boolean isEmpty() {
		return elements.isEmpty();
	}
	
	public E findPrev(E e) {
		int index = indexOf(e);
		if (index > 0) {
			return get(index - 1);
		}
		return null;
	}

	public E findNext(E e) {
		int index = indexOf(e);
		if (index == -1 || index == size() - 1) {
			return null;
		}
		return get(index + 1);
	}
	
	public void sort(Comparator<? super E> comparator) {
		assert !iterating();
		Collections.sort(elements, comparator);
	}

	public E[] toArray(Class<E> cls) {
		return LangHelper.toArray(cls, elements);
	}
	
	public Comparator<E> getComparator() {
		return comparator;
	}
	
	public void setComparator(Comparator<E> comparator) {
		this.comparator = comparator;
	}

	@Override
	public List<E> readOnlyList() {
		// Built once and then reused; it is a view, so it shows later changes to elements.
		if (readOnlyElements == null) {
			readOnlyElements = Collections.unmodifiableList(elements);
		}
		return readOnlyElements;
	}
}
