package lorvario.util.time;

public class RecurrentTimeLog$Event {
	public long maxTime;
	/**
	 * This starts at the maximum so the first sample always sets it. All times are in nanoseconds.
	 */
	public long minTime = Long.MAX_VALUE;
	public long startTime;
	public long totalTime;
	public long count = 0;
	public String data;

	public RecurrentTimeLog$Event(String data) {
		this.data = data;
	}

	public void start() {
		startTime = System.nanoTime();
	}

	public void end() {
		long time = System.nanoTime() - startTime;
		if (time < minTime)
			minTime = time;
		if (time > maxTime)
			maxTime = time;
		totalTime += time;
		count++;
	}

	@Override
	public String toString() {
		// The average is an integer division. It throws ArithmeticException if count is still
		// zero.
		return "Event [data=" + data + ", minTime=" + minTime + ", maxTime="
				+ maxTime + " average " + (totalTime / count) + "]";
	}
}
