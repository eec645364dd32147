package lorvario.util.lang.pool;

import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryListener;
import lorvario.util.lang.registry.RegistryView;

/**
 * Returns each item removed from the registry to the pool.
 */
public class Pool$RegistryAdapter<T> {
    public static <T> Pool$RegistryAdapter<T> create(Registry<T> registry,
	    final Pool<T> pool) {
	return new Pool$RegistryAdapter<T>(registry, pool);
    }

    public Pool$RegistryAdapter(Registry<T> registry, final Pool<T> pool) {
	registry.addListener(new RegistryListener.Adapter() {

	    @SuppressWarnings("unchecked")
	    @Override
	    public void afterRemove(RegistryView view, Object item, int index) {
		// put expects the item to be in the pool's used set, so registry items must come from this
		// pool.
		pool.put((T) item);
	    }

	});
    }
}
