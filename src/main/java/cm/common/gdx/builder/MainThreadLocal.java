/*
 * Main-thread reads return one shared field; other threads use ordinary per-thread values.
 */
package cm.common.gdx.builder;

import cm.common.gdx.MainThread;

public class MainThreadLocal<T> extends ThreadLocal<T>{
	T value = initialValue();

	@Override
	public T get() {
		return MainThread.isMainThread()
			? value
			: super.get();
	}
}
