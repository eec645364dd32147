/*
 * Registry that also indexes elements by id in a HashMap, and uses the removed() hook to drop an
 * element's key once it has left the list.
 */
package lorvario.util.lang.registry.impl;

import java.util.HashMap;

import lorvario.util.lang.IdAware;
import lorvario.util.lang.registry.RegistryMap;

public abstract class RegistryMapImpl<T extends IdAware<K>, K> extends RegistryImpl<T>
        implements RegistryMap<T, K> {
	HashMap<K, T> map = new HashMap<K,T>();

    @Override
    protected final void removed(T element) {
        IdAware<K> t = (IdAware)element;
        assert (map.containsKey(t.getId()));
        assert (map.containsValue(t));
        assert (map.get(t.getId()) == t);

        map.remove(t.getId());
    }
}
