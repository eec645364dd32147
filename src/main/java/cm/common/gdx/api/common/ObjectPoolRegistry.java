package cm.common.gdx.api.common;

import cm.common.util.array.ArrayUtils;
import cm.common.util.impl.ObjectPool;

public class ObjectPoolRegistry {

    private Object[] pools = ArrayUtils.EMPTY_OBJECTS;

    @SuppressWarnings("unchecked")
    public final <T> ObjectPool<T> getPool(Class<T> type) {
        ObjectPool<T> pool = (ObjectPool<T>) ArrayUtils.valueFor(type, pools);
        if (pool == null) {
            pool = new ObjectPool<T>(type);
            assert pool.getType() == type;

            pools = ArrayUtils.appendPair(pools, new Object[]{type, pool});
        }
        return pool;
    }

}
