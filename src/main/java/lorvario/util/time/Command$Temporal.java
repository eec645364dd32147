package lorvario.util.time;

/**
 * Command that runs for a fixed duration and passes its progress (0..1) to
 * <code>update(float)</code>.
 */
public abstract class Command$Temporal implements Command {
	float finishTime;
	boolean finished;

	float startTime;

	public float duration;

	public Command$Temporal(float duration) {
		this.duration = duration;
	}

	@Override
	public void start(Time time) {
		// Each start recomputes the finish window, so a command can be restarted.
		startTime = time.getTime();
		finishTime = startTime + duration;
	}

	@Override
	public final void update(Time time) {
		finished = (time.getTime() >= finishTime);
		// Progress is (now - start) / duration. With start 2, duration 4 and now 3, that gives
		// 0.25. At or after the finish time it is exactly 1, so a zero duration never divides.
		update(finished ? 1.0f : (time.getTime() - startTime) / duration);
	}

	abstract protected void update(float p);

	@Override
	public void reset(Time time) {
	}

	@Override
	public final boolean isFinished() {
		return finished;
	}

	/**
	 * forces command finish
	 */
	public void finish() {
		// This sets the flag and the finish time and does not call update(float). The next update
		// recomputes the flag from time and finds the command finished.
		finished = true;
		finishTime = Float.NEGATIVE_INFINITY;
	}
}
