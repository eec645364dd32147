package lorvario.util.lang.pool;

import java.util.List;

/**
 * Pools of reusable objects, one per class or per string id.
 */
public interface PoolManager {

	void clear();

	boolean contains(Object item);

	<T> T get(Class<T> type);

	<T> T get(Class<T> type, String id);

	<T> Pool<T> getPool(Class<T> clazz);

	List<Pool<?>> getPools();

	boolean managed(Object item);

	<T> void put(T item);

	<T> void put(T item, String id);

}
