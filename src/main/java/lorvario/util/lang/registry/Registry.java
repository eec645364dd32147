/*
 * Declares the changeable registry on top of RegistryView: adds at the end, at an index, by
 * comparator or at the front, removals, sorting and listener registration. Listener gives before-
 * and after-hooks for each add and remove, Adapter is an empty base that lets a listener override
 * only the hooks it needs, and the nested Map adds lookups by key.
 */
package lorvario.util.lang.registry;

import java.util.Collection;
import java.util.Comparator;

/**
 * A RegistryView that can be changed; listeners hear of every add and remove.
 */
public interface Registry<E>  extends RegistryView<E>
{
	void add(E e);

	void add(E e, int index);

	void add(E e, Comparator<E> c);

	void addAll(Collection<E> c);

	void addFirst(E e);

	void addListener(Listener<E> listener);

	void remove(E e);

	E remove(int index);

	void removeAll();

	void removeListener(Listener<E> listener);

	void setComparator(Comparator<E> comparator);

	void sort(Comparator<? super E> comparator);

	interface Listener<E> {

		void afterAdd(Registry<E> registry, E e);

		void afterRemove(Registry<E> registry, E e);

		void beforeAdd(Registry<E> registry, E e);

		void beforeRemove(Registry<E> registry, E e);

		class Adapter<E> implements Listener<E> {

			public void afterAdd(Registry<E> registry, E e) {
			}

			public void afterRemove(Registry<E> registry, E e) {
			}

			public void beforeAdd(Registry<E> registry, E e) {
			}

			public void beforeRemove(Registry<E> registry, E e) {
			}
		}
	}

	/**
	 * Registry of IdAware elements that also finds them by id.
	 */
	interface Map<T, K> extends Registry<T> {

		T find(K id);

		T get(K id);
	}
}
