package lorvario.util.lang.pool;

import java.util.List;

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

    /**
     * Puts back every instance of the list, then empties it.
     */
    void putAll(List<T> instances);

    /**
     * Count of free and used instances.
     */
    int size();
}
