package lorvario.util.lang;

import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.SynchronizedRegistryImpl;

/**
 * getValue, setValue and listeners() lock on this holder. get and set delegate to them, so they
 * are locked too.
 */
public class Holder$SynchronizedImpl<T> extends Holder$Impl<T> {
	
	public static <X> Registry<Holder$Listener<X>> newListenersRegistry() {
		return new SynchronizedRegistryImpl<Holder$Listener<X>>();
	}

	@Override
	protected Registry<Holder$Listener<T>> createListeners() {
		return newListenersRegistry();
	}

	@Override
	public synchronized T getValue() {
		return super.getValue();
	}

	@Override
	public synchronized void setValue(T value) {
		// Both listener callbacks run while the lock is held.
		super.setValue(value);
	}

	@Override
	public synchronized Registry<Holder$Listener<T>> listeners() {
		// Locked so that two threads cannot each create their own registry.
		return super.listeners();
	}

}
