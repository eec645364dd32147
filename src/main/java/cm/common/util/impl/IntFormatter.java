package cm.common.util.impl;

/**
 * Formats ints into one reused buffer, so repeated formatting allocates nothing. The returned
 * text is only valid until the next call.
 */
public final class IntFormatter {

	private final StringBuilder buffer = new StringBuilder(11);

	public CharSequence format(int value) {
		buffer.setLength(0);
		buffer.append(value);
		return buffer;
	}
}
