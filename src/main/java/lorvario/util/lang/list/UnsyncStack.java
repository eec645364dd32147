/*
 * A stack kept in an unsynchronized ArrayList, with the top at the last index, so push appends and
 * pop removes the final element.
 */
package lorvario.util.lang.list;

import java.util.ArrayList;
import java.util.EmptyStackException;

public class UnsyncStack<E> extends ArrayList<E> {
	private static final long serialVersionUID = 5793425114034002080L;

	public E push(E item) {
		add(item);
		return item;
	}

	public E pop() {
		return remove(size() - 1);
	}

	public E peek() {
		int len = size();
		if (len == 0)
			throw new EmptyStackException();
		return get(len - 1);
	}

	public boolean empty() {
		return isEmpty();
	}

	public int search(Object o) {
		int i = lastIndexOf(o);
		if (i >= 0) {
			// Distance from the top, counted from 1: with five items and the match at index 3, the
			// result is 2.
			return size() - i;
		}
		return -1;
	}


}
