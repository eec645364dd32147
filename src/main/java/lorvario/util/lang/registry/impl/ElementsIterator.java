/*
 * Walks a RegistryImpl's element list by position while that list may change. added and removed
 * take the position of an insert or removal and shift the cursor so the upcoming element stays the
 * same; hasNext caches its answer and, at the end, passes the iterator to terminateIterator.
 */
package lorvario.util.lang.registry.impl;

import java.util.Iterator;

import lorvario.util.lang.Allocation;

/**
 * Pooled registry iterator that follows inserts and removals during iteration
 * and returns itself to the pool once exhausted.
 */
class ElementsIterator<E> implements Iterator<E> {

	Boolean hasNext;

	int index;

	E next;

	final RegistryImpl<E> registry;

	Allocation allocation;

	ElementsIterator(RegistryImpl<E> registry) {
		this.registry = registry;
		allocation = Allocation.$();
	}

	/**
	 * With the cursor at 3, an insert at 1 makes it 4 so the same element comes next; an insert at
	 * the cursor itself is not shifted and is returned next.
	 */
	public void added(int index) {
		if (index < this.index) {
			this.index++;
			hasNext = null;
		}
	}

	@Override
	public boolean hasNext() {
		if (assertionsOff || registry.iterators.contains(this)) {
			boolean hasNextResult;
			if (hasNext == null) {
				hasNextResult = hasNext = index < registry.elements.size();
				if (!hasNextResult) {
					registry.terminateIterator(this);
				}
			} else {
				hasNextResult = hasNext;
			}
			return hasNextResult;
		} else {
			throw new AssertionError();
		}
	}

	@Override
	public E next() {
		if (assertionsOff || registry.iterators.contains(this)) {
			// With assertions on, next() needs a cached true from hasNext(), which added and
			// removed clear.
			if (assertionsOff || hasNext != null && hasNext) {
				hasNext = null;
				E elementsGetIndexResult = registry.elements.get(index);
				next = elementsGetIndexResult;
				index++;
				return elementsGetIndexResult;
			} else {
				throw new AssertionError("Called next() without hasNext() check");
			}
		} else {
			throw new AssertionError();
		}
	}

	@Override
	public void remove() {
		if (assertionsOff || next != null) {
			registry.remove(next);
		} else {
			throw new AssertionError("No element to remove");
		}
	}

	public void removed(int index) {
		if (index < this.index) {
			this.index--;
			hasNext = null;
		}
	}

	private static final boolean assertionsOff = !RegistryImpl.class.desiredAssertionStatus();
}
