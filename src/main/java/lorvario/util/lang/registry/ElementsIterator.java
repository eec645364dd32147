/*
 * A pooled cursor over a registry's element list that keeps working while elements are added or
 * removed. The registry reports each change with its index through added and removed, and the
 * cursor shifts to match. When hasNext finds the end, the iterator hands itself back to the
 * registry.
 */
package lorvario.util.lang.registry;

import java.util.Iterator;

import lorvario.util.lang.Allocation;

class ElementsIterator implements Iterator {
	
	Boolean hasNext;
	
	int index;
	
	Object next;

	final RegistryImpl registry;

	Allocation allocation;
	
	ElementsIterator(RegistryImpl registry) {
		this.registry = registry;
		
		allocation = Allocation.$();
	}

	public boolean hasNext() {
		assert registry.iterators.contains(this);

		if (hasNext == null) {
			hasNext = index < registry.elements.size();
			if (!hasNext) {
				registry.terminateIterator(this);
				return false;
			}
		}
		return hasNext;
	}

	public Object next() {
		assert registry.iterators.contains(this);
		assert hasNext != null && hasNext : "Called next() without hasNext() check";
		// Clearing the cached answer forces a fresh hasNext before the next call, and the
		// assertion above enforces this.
		hasNext = null;
		next = registry.elements.get(index++);
		return next;
	}

	public void remove() {
		assert next != null : "No element to remove";
		
		registry.remove(next);
	}
	
	public void removed(int index) {
		if (index < this.index) {
			// an element before the cursor was removed, shift the cursor back
			this.index--;
			hasNext = null;
		}
	}
	
	public void added(int index) {
		if (index < this.index) {
			this.index++;
			hasNext = null;
		}
	}
}
