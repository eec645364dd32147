package lorvario.util.lang.pool.impl;

import lorvario.util.lang.Callable;

/**
 * Pool that does not reset Poolable items when they are put back.
 */
public class NotResetablePoolImpl<T> extends PoolImpl<T> {
    public NotResetablePoolImpl() {
	super();
    }

    public NotResetablePoolImpl(Callable.CR<T> factory) {
	super(factory);
    }

    /**
     * Same as PoolImpl.put, but the item is stored without reset(), keeping its state.
     */
    @Override
    public synchronized void put(T item) {
	assert used.contains(item);
	assert !free.contains(item);
	used.remove(item);
	free.add(item);
	if (allocationMap != null) {
	    allocationMap.remove(item);
	}
    }
}
