package lorvario.util.time;

/**
 * This listener does nothing when called and is intended to override only
 * needed methods
 */
public class Time$Listener$Adapter implements Time$Listener {
	public void update(Time time) {
	}

	public void reset(Time time) {
	}
}
