/*
 * Registers a listener on a registry so that each item removed from it is put back into the given
 * pool; the adapter keeps no state of its own.
 */
package lorvario.util.lang.pool;

import lorvario.util.lang.registry.Registry;

public class Pool$RegistryAdapter<T> {
    public static <T> Pool$RegistryAdapter<T> create(Registry<T> registry,
	    final Pool<T> pool) {
	return new Pool$RegistryAdapter<T>(registry, pool);
    }

    public Pool$RegistryAdapter(Registry<T> registry, final Pool<T> pool) {
	registry.addListener(new Registry.Listener.Adapter<T>() {

	    @SuppressWarnings("unchecked")
	    @Override
	    public void afterRemove(Registry<T> view, T item) {
		pool.put(item);
	    }

	});
    }
}
