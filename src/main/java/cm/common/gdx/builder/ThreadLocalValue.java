/*
 * The main thread reads one field filled from initialValue(); other threads use ordinary
 * per-thread ThreadLocal storage.
 */
package cm.common.gdx.builder;

import cm.common.gdx.MainThread;

public class ThreadLocalValue<T> extends ThreadLocal<T> {

	T value;

	public ThreadLocalValue() {
		super();
		this.value = initialValue();
	}

	@Override
	public T get() {
		if (MainThread.isMainThread()) return value;
		return super.get();
	}
}
