/*
 * Declares read access to an ordered registry: membership, index lookup, neighbours of an element,
 * iteration with explicit termination, and copies as list or array.
 */
package lorvario.util.lang.registry;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import lorvario.util.lang.Callable;

/**
 * Indexed set of objects.
 */
public interface RegistryView<E> extends Iterable<E>
{
	boolean contains(E e);

	E findNext(E e);

	E findPrev(E e);

	void forEach(Callable.CP<E> c);

	E get(int i);

	Comparator<E> getComparator();

	int indexOf(E e);

	boolean isEmpty();

	boolean iterating();

	List<E> readOnlyList();

	int size();

	void terminateIterator(Iterator<E> iterator);

	E[] toArray(Class<E> cls);
}
