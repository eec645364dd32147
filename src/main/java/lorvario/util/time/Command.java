package lorvario.util.time;

/**
 * A Command is updated by time and reports when it has finished.
 */
public interface Command extends Time.Listener {
	/**
	 * This is checked after updates. Temporal commands set it once their duration has elapsed.
	 */
	boolean isFinished();

	/**
	 * Starts the command at the given time.
	 */
	void start(Time time);

	/**
	 * Called when the time is reset (from Time$Listener, which Command extended).
	 */
	void reset(Time time);
}
