/*
 * Keeps one PoolImpl per class in a flat array of alternating class and pool entries, creating and
 * appending the pool the first time a class is asked for.
 */
package cm.common.gdx.api.common;

import cm.common.util.array.ArrayUtils;
import cm.common.util.impl.PoolImpl;

public class PoolComponentsApi {

	private Object[] instances;

	public PoolComponentsApi() {
		instances = ArrayUtils.EMPTY_OBJECTS;
	}

	@SuppressWarnings("unchecked")
	public final <T> PoolImpl<T> getPool(Class<T> type) {
		PoolImpl<T> pool = (PoolImpl<T>) ArrayUtils.elementAfter(type,
			instances);
		if (pool == null) {
			pool = new PoolImpl<>(type);

			assert pool.getType() == type;

			// Appends the class and then its pool, so the array grows by two for each new type.
			instances = ArrayUtils.concatArrays(Object.class, instances, new Object[]{type, pool});
		}
		return pool;
	}

}
