package com.telrilin.dragracingbe.friends;

import java.util.LinkedList;

/**
 * Holds each element at most once; once the size exceeds limit, the oldest element is dropped from
 * the head.
 */
public class LimitedUniqElementsQueue<E> extends LinkedList<E> {

	// maximum number of elements in queue
	private int limit = 15;

	public LimitedUniqElementsQueue(int limit) {
		this.limit = limit;
	}

	/**
	 * if element is not presented in the queue - add element in tail of queue and evict first element if limit is exceeded
	 * @return the evicted element, or null if nothing was evicted
	 */
	public final E addOrEvict(E friendFBID) {
		E evictedElem = null;
		if (!super.contains(friendFBID)) {
			super.add(friendFBID);
			// A duplicate is ignored and gives null, and so does any add that stays within limit.
			if (this.size() > limit) {
				evictedElem = super.getFirst();
				super.remove();
			}
		}
		return evictedElem;
	}

}
