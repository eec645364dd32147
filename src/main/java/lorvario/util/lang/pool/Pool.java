package lorvario.util.lang.pool;

public interface Pool<T>
{
    /**
     * Gets an allocated instance.
     */
    T get();

    /**
     * Hands back an instance from get() so that a later get() can reuse it.
     */
    void put(T instance);
}
