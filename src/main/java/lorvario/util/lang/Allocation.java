package lorvario.util.lang;

import java.util.Date;

/**
 * <p>
 * Allocation contains where given object was allocated and time of allocation
 */
public class Allocation {
	private static final boolean assertionsOff = !Allocation.class.desiredAssertionStatus();
	public String stack;
	public long timestamp;

	public Allocation() {
		stack = StringHelper.getStackTrace();
		timestamp = System.currentTimeMillis();
	}

	/**
	 * @return allocation or null if assertions are disabled
	 */
	public static Allocation $() {
		// The stack trace is captured only when assertions are enabled for this class; otherwise
		// this returns null.
		return !assertionsOff ? new Allocation() : null;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() +
				", time=" + new Date(timestamp)
				+ ", stack=" + stack;
	}
}
