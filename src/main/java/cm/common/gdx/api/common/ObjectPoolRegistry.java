/*
 * Lazily creates and caches one pool per class, keeping them in a flat array of alternating type
 * and pool entries.
 */
package cm.common.gdx.api.common;

import cm.common.util.array.ArrayUtils;
import cm.common.util.impl.PoolImpl;

public class ObjectPoolRegistry {

    private Object[] pools = ArrayUtils.EMPTY_OBJECTS;

    @SuppressWarnings("unchecked")
    public final <T> PoolImpl<T> getPool(Class<T> type) {
        // A null result means no pool has been registered for this type yet.
        PoolImpl<T> pool = (PoolImpl<T>) ArrayUtils.elementAfter(type, pools);
        if (pool == null) {
            pool = new PoolImpl<T>(type);
            assert pool.getType() == type;

            // The type goes in just before its pool, so the lookup finds the pool next to its key;
            // the field is replaced with the longer array.
            pools = ArrayUtils.concatArrays(Object.class, pools, new Object[]{type, pool});
        }
        return pool;
    }

}
