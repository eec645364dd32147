/*
 * Memoizes a delegate factory in a map keyed by source, a plain HashMap unless replaced with
 * setCache. A null result is stored but still looks like a miss, so the delegate runs again for
 * that source.
 */
package lorvario.util.lang.bean.impl;

import java.util.HashMap;
import java.util.Map;

import lorvario.util.lang.bean.IBeanFactory;

public class ResultCachingBeanFactory<T, K> implements IBeanFactory<T, K> {
	protected IBeanFactory<T, K> delegate;
	protected Map<K, T> cache = new HashMap<K, T>();


	public T createBean(K source) {
		T bean = cache.get(source);
		// A missing key and a cached null both reach this branch.
		if (bean == null) {
			bean = delegate.createBean(source);
			cache.put(source, bean);
		}

		return bean;
	}

	public Map<K, T> getCache() {
		return cache;
	}

	public IBeanFactory<T, K> getDelegate() {
		return delegate;
	}

	public void setCache(Map<K, T> cache) {
		this.cache = cache;
	}

	public void setDelegate(IBeanFactory<T, K> delegate) {
		this.delegate = delegate;
	}
}
