package cm.common.gdx.api.common;

import cm.common.util.array.ArrayUtils;
import cm.common.util.impl.TypedHolder;

public class ClassRegistry {

    // alternating pairs of type and its holder
    private Object[] instances = ArrayUtils.EMPTY_INSTANCES;

    @SuppressWarnings("unchecked")
    public final <T> TypedHolder<T> getOrCreate(Class<T> type) {
        // Linear lookup of the holder stored just after the type. A missing type appends a new
        // pair, so each type keeps a single holder.
        TypedHolder<T> result = (TypedHolder) ArrayUtils.elementAfter(type, instances);
        if (result == null) {
            result = new TypedHolder(type);
            assert result.getType() == type;
            instances = ArrayUtils.appendTwo(instances, new Object[]{type, result});
        }
        return result;
    }
}
