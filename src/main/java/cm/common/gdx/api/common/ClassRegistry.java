package cm.common.gdx.api.common;

import cm.common.util.impl.PoolImpl;

/**
 * The pool registry under its B name. App registers one instance under both this name and
 * PoolComponentsApi, so both names hand out the same pool for a type.
 */
public class ClassRegistry extends PoolComponentsApi {

    public final <T> PoolImpl<T> getOrCreate(Class<T> type) {
        // Each type keeps a single holder, made on its first request.
        return getPool(type);
    }
}
