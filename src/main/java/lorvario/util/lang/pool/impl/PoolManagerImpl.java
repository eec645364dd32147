/*
 * Keeps one pool per class and one per string id, creating each lazily on first lookup and giving
 * it a factory from the injected context. Lookups and puts keyed by an item are routed by its
 * runtime class, while the id-based calls use the separate id map. Pool creation is synchronized
 * on the manager, so concurrent first requests for the same key get the same pool.
 */
package lorvario.util.lang.pool.impl;

import java.util.ArrayList;
import java.util.List;

import lorvario.context.IContext;
import lorvario.context.IContextAware;
import lorvario.util.lang.Callable;
import cm.common.util.impl.ArrayMap;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.lang.pool.Pool;
import lorvario.util.lang.pool.PoolManager;

public class PoolManagerImpl extends GenericBean implements
		IContextAware, PoolManager {
	private IContext context;

	ArrayMap<Class, PoolImpl> typePools = new ArrayMap<Class, PoolImpl>(
			Class.class, PoolImpl.class, false, 32);
	ArrayMap<String, PoolImpl> idPools = new ArrayMap<String, PoolImpl>(
			String.class, PoolImpl.class, false, 32);

	Callable.CP<PoolImpl> callbackPoolClear = new Callable.CP<PoolImpl>() {
		@Override
		public void call(PoolImpl arg) {
			arg.clear();
		}
	};

	/**
	 * Synchronized through the shared map lookup, like the Class overload.
	 */
	private <T> PoolImpl<T> getPool(String id) {
		return (PoolImpl) getPool(idPools, id);
	}

	@Override
	public void clear() {
		// Pools stay registered in both maps; only clear is called on each.
		typePools.valuesCallback(callbackPoolClear);
		idPools.valuesCallback(callbackPoolClear);
	}

	@Override
	public boolean contains(Object item) {
		boolean r = false;
		// Only class-keyed pools are searched; null slots in the backing array are skipped.
		for (PoolImpl pool : typePools.values) {
			if (pool != null && pool.contains(item)) {
				r = true;
				break;
			}
		}
		return r;
	}

	@Override
	public <T> T get(Class<T> type) {
		return this.<T> getPool(type).get();
	}

	@Override
	public <T> T get(Class<T> type, String id) {
		// The pool is chosen by id alone; the type argument only sets the return type.
		return (T) getPool(id).get();
	}

	@Override
	public synchronized <T> Pool<T> getPool(Class<T> clazz) {
		return getPool(typePools, clazz);
	}

	synchronized <T> Pool<T> getPool(ArrayMap map, Object key) {
		Pool pool = (Pool) map.get(key);
		if (pool == null) {
			PoolImpl impl = new PoolImpl();
			pool = impl;
			if (key instanceof String) {
				impl.id = (String) key;
				impl.factory = context.stringFactory(impl.id);
			} else if (key instanceof Class) {
				impl.type = (Class) key;
				// Without a context, class-keyed pools get no factory.
				impl.factory = context != null ? context
						.typeFactory(impl.type)
						: null;
			}
			map.put(key, pool);
		}
		return pool;
	}

	@Override
	public List<Pool<?>> getPools() {
		ArrayList r = new ArrayList(typePools.size
				+ idPools.size);
		typePools.addValuesTo(r);
		idPools.addValuesTo(r);
		return r;
	}

	@Override
	public boolean managed(Object item) {
		// Routing uses the runtime class, so a subclass instance goes to its own pool rather than
		// to the pool of its declared type.
		Pool<Object> p = getPool((Class<Object>) item.getClass());
		return p.managed(item);
	}

	@Override
	public <T> void put(T item) {
		Pool<Object> p = getPool((Class) item.getClass());
		p.put(item);
	}

	@Override
	public <T> void put(T item, String id) {
		getPool(idPools, id).put(item);
	}

	@Override
	public void setContext(IContext con) {
		this.context = con;
	}
}
