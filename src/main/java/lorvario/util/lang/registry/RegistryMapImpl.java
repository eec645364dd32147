/*
 * Keeps a HashMap from each element's id to the element, updated through the registry's added and
 * removed hooks, so lookups by id need no list scan.
 */
package lorvario.util.lang.registry;

import java.util.HashMap;

import lorvario.util.lang.IdAware;

public class RegistryMapImpl<T extends IdAware<K>, K> extends RegistryImpl<T> implements Registry.Map<T, K> {
	
	HashMap<K, T> map = new HashMap<K, T>();

	@Override
	protected void removed(T t, int index) {
		assert map.containsKey(t.getId());
		assert map.containsValue(t);

		T other = map.get(t.getId());
		assert other == t;
		map.remove(t.getId());
	}

	@Override
	protected void added(T t, int index) {
		assert t.getId() != null;
		assert !map.containsKey(t.getId());
		assert !map.containsValue(t);
		
		map.put(t.getId(), t);
	}

	public T get(K id) {
		T t = map.get(id);
		// Unlike find, which returns null, a missing id here raises NullPointerException.
		if (t == null) {
			throw new NullPointerException("Element not found for id=" + id);
		}
		return t;
	}

	@Override
	public T find(K id) {
		return map.get(id);
	}
}
