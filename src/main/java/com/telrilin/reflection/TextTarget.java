/*
 * Receiver for text given as any CharSequence.
 */
package com.telrilin.reflection;

public interface TextTarget {
	void setText(CharSequence text);
}
