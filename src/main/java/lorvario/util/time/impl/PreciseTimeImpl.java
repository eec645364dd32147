/*
 * Accumulates time as a whole count of 1/multiplier units rather than summing floats, then
 * notifies listeners.
 */
package lorvario.util.time.impl;

public class PreciseTimeImpl extends TimeImpl {

	public long multipliedTime;

	public long multiplier = 1000000;

	@Override
	public float update(float dt) {
		this.dt = dt;
		// Example: dt 0.016 adds 16000 units.
		multipliedTime = (long) (multiplier * dt) + multipliedTime;
		time = (float) multipliedTime / multiplier;
		// dispatch
		if (!listeners.isEmpty()) {
			for (Listener listener : listeners) {
				listener.update(this);
			}
		}
		return time;
	}
}
