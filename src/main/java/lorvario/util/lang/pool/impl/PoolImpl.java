/*
 * Reuses instances: get() takes the most recently returned free instance or, when none is free,
 * builds one with the factory or else by reflection from type, then records it as used. put()
 * moves an instance from used back to free, calling reset() first on Poolable ones. Every public
 * method is synchronized on the pool. When assertions are enabled, get() records an Allocation per
 * instance in a map that put() clears, so entries left in the map are instances handed out and not
 * returned, and assertSizeMax then caps free plus used.
 */
package lorvario.util.lang.pool.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.util.lang.Allocation;
import lorvario.util.lang.Callable;
import lorvario.util.lang.pool.Pool;
import lorvario.util.lang.pool.Poolable;
import lorvario.util.reflect.ReflectHelper;

public class PoolImpl<T> implements Pool<T>
{
    /**
     * True when assertions are off for this class; read once when the class loads.
     */
    private static final boolean assertionsDisabled = !PoolImpl.class.desiredAssertionStatus();

    Map<T, Allocation> allocationMap;

    String id;
    Class<T> type;
    ArrayList<T> free = new ArrayList<T>();
    ArrayList<T> used = new ArrayList<T>();

    /**
     * Zero or less disables the size check in get().
     */
    public int assertSizeMax = 0;


    Boolean singleton = null;
    /**
     * Whether to use persistent allocation map to track leaks.
     */
    boolean trackAllocation = false;

    Callable.CR<T> factory;

    public PoolImpl()
    {
        if (!assertionsDisabled)
        {
            trackAllocation = true;
        }
    }

    public PoolImpl(Callable.CR<T> factory)
    {
        this();
        this.factory = factory;
    }

    public synchronized int size()
    {
        return free.size() + used.size();
    }

    public final synchronized T get()
    {
        T object;
        if (!free.isEmpty())
        {
            // Taking from the end shifts nothing, so the last instance returned is the first
            // reused.
            object = free.remove(free.size() - 1);
        }
        else
        {
            if (factory != null)
            {
                object = factory.call();
            }
            else
            {
                object = ReflectHelper.newInstance(type);
            }
        }

        // Keeps used free of duplicates, at the cost of a linear scan per call.
        if (!used.contains(object))
        {
            used.add(object);
        }

        assert (object != null);
        assert (used.contains(object));
        assert (!free.contains(object));

        if (trackAllocation)
        {
            if (allocationMap == null)
            {
                allocationMap = new HashMap<T, Allocation>();
            }
            allocationMap.put(object, new Allocation());
        }

        if (!assertionsDisabled)
        {
            // Example: with assertSizeMax 4, the get() that brings free plus used to 5 throws.
            if (assertSizeMax > 0 && size() > assertSizeMax)
            {
                throw new AssertionError("Pool size assertion failed, max=" + assertSizeMax + ", actual=" + size());
            }
        }

        return object;
    }

    public synchronized void put(T object)
    {
        assert (used.contains(object));
        assert (!free.contains(object));

        used.remove(object);
        if (object instanceof Poolable)
        {
            ((Poolable) object).reset();
        }
        free.add(object);

        // The map is created lazily in get(), so it is still null when tracking is off.
        if (allocationMap != null)
        {
            allocationMap.remove(object);
        }
    }

    public synchronized void putAll(List<T> objects)
    {
        for (T object : objects)
        {
            put(object);
        }
        // Cleared only after every put() has succeeded, so an exception leaves the list intact.
        objects.clear();
    }
}
