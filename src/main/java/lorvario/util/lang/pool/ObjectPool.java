package lorvario.util.lang.pool;

/**
 * to use pooling after init time.
 * a pool may grow
 */
public interface ObjectPool {
    /**
     * @param type requested type
     * @param <T> generic type
     * @return pooled or created object of this type
     */
    <T> T get(Class<T> type);

    /**
     * @param obj object to return to pool
     * @param <T> object's type
     */
    <T> void put(T obj);
}
