/*
 * Basic clock: update adds a step to the running time, records the step as dt, then notifies each
 * listener.
 */
package lorvario.util.time.impl;

import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryImpl;
import lorvario.util.time.Time;

public class TimeImpl implements Time {


	public float dt;

	public float time;
	Registry<Listener> listeners = new RegistryImpl<Listener>();;

	@Override
	public float getDt() {
		return dt;
	}

	@Override
	public float getTime() {
		return time;
	}

	@Override
	public Registry<Listener> listeners() {
		return listeners;
	}

	@Override
	public float update(float added) {
		// Time is set before dispatch, so listeners read the new time and dt; for example, time
		// 1.0 plus 0.5 gives 1.5.
		float now = time;
		dt = added;
		time = now + added;
		// dispatch
		if (!listeners.isEmpty()) {
			for (Listener listener : listeners) {
				listener.update(this);
			}
		}
		return time;
	}
}
