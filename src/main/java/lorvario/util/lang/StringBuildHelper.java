/*
 * Provides one reusable StringBuilder per thread, wrapped with fixed-arity append and asString
 * helpers. get() returns the thread's instance emptied, and every asString call also resets it.
 * Text built on a thread is lost when that thread calls get() or asString again, so the result
 * must be taken with toString first.
 */
package lorvario.util.lang;

public class StringBuildHelper {

	private static final int MAXIMUM_CHAR_KEEP_LIMIT = 2000;

	private final static ThreadLocal<StringBuildHelper> threadLocalStringBuilder = new ThreadLocal<StringBuildHelper>() {
		@Override
		public final StringBuildHelper get() {
			// On a thread's first call, super.get creates the instance through initialValue.
			StringBuildHelper result = super.get();
			StringBuilder stringBuilder = result.sb;
			// if char array is too big, trim it
			if (stringBuilder.capacity() > MAXIMUM_CHAR_KEEP_LIMIT) {
				stringBuilder.setLength(MAXIMUM_CHAR_KEEP_LIMIT);
				stringBuilder.trimToSize();
			}
			stringBuilder.setLength(0);

			return result;
		}

		@Override
		protected final StringBuildHelper initialValue() {
			return new StringBuildHelper();
		}
	};

	public final StringBuilder sb = new StringBuilder(350);

	public static final StringBuildHelper get() {
		return threadLocalStringBuilder.get();
	}

	public void append(Object o0) {
		sb.append(o0);
	}

	public void append(Object o0, Object o1) {
		sb.append(o0);
		sb.append(o1);
	}

	public void append(Object o0, Object o1, Object o2) {
		sb.append(o0);
		sb.append(o1);
		sb.append(o2);
	}

	public void append(Object o0, Object o1, Object o2, Object o3) {
		sb.append(o0);
		sb.append(o1);
		sb.append(o2);
		sb.append(o3);
	}

	public void append(Object o0, Object o1, Object o2, Object o3, Object o4) {
		sb.append(o0);
		sb.append(o1);
		sb.append(o2);
		sb.append(o3);
		sb.append(o4);
	}

	public void append(Object o0, Object o1, Object o2, Object o3, Object o4, Object o5) {
		sb.append(o0);
		sb.append(o1);
		sb.append(o2);
		sb.append(o3);
		sb.append(o4);
		sb.append(o5);
	}

	public String asString(final Object o0) {
		sb.setLength(0);
		return sb.append(o0).toString();
	}

	public String asString(final Object o0, Object o1) {
		sb.setLength(0);

		sb.append(o0);
		sb.append(o1);

		return sb.toString();
	}

	public String asString(final Object o0, Object o1, Object o2) {
		sb.setLength(0);

		sb.append(o0);
		sb.append(o1);
		sb.append(o2);

		return sb.toString();
	}

	public String asString(final Object o0, Object o1, Object o2, Object o3) {
		sb.setLength(0);

		sb.append(o0);
		sb.append(o1);
		sb.append(o2);
		sb.append(o3);

		return sb.toString();
	}

	public String asString(final Object o0, Object o1, Object o2, Object o3, Object o4) {
		sb.setLength(0);

		sb.append(o0);
		sb.append(o1);
		sb.append(o2);
		sb.append(o3);
		sb.append(o4);

		return sb.toString();
	}

	public String asString(final Object o0, Object o1, Object o2, Object o3, Object o4, Object o5) {
		sb.setLength(0);

		sb.append(o0);
		sb.append(o1);
		sb.append(o2);
		sb.append(o3);
		sb.append(o4);
		sb.append(o5);

		return sb.toString();
	}

	public String asString(final Object... o) {
		sb.setLength(0);
		for (Object x : o) {
			sb.append(x);
		}
		return sb.toString();
	}

	public void clear() {
		sb.setLength(0);
	}

	/**
	 * Only empties the text; the instance stays bound to the thread for the next get().
	 */
	public void release() {
		// set length zero
		clear();
	}

	@Override
	public String toString() {
		return sb.toString();
	}

}
