package cm.common.gdx.api.common;

import cm.common.util.array.ArrayUtils;
import cm.common.util.impl.PoolImpl;

public class ClassRegistry {

    // alternating pairs of type and its holder
    private Object[] instances = ArrayUtils.EMPTY_OBJECTS;

    @SuppressWarnings("unchecked")
    public final <T> PoolImpl<T> getOrCreate(Class<T> type) {
        // Linear lookup of the holder stored just after the type. A missing type appends a new
        // pair, so each type keeps a single holder.
        PoolImpl<T> result = (PoolImpl) ArrayUtils.elementAfter(type, instances);
        if (result == null) {
            result = new PoolImpl(type);
            assert result.getType() == type;
            instances = ArrayUtils.concatArrays(Object.class, instances, new Object[]{type, result});
        }
        return result;
    }
}
