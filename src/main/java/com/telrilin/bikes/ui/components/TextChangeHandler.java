/*
 * Text-update callback for a TextInputField: it hides the hint label while the field has text and
 * passes the new text to the owner's change listener, if one is set.
 */
package com.telrilin.bikes.ui.components;

import cm.common.util.Callback;
import cm.common.util.lang.Dumper;

final class TextChangeHandler implements Callback {
	final TextInputField owner;

	TextChangeHandler(final TextInputField owner) {
		this.owner = owner;
	}

	@Override
	public void call(final Object data) {
		final String text = (String) data;
		owner.hintLabel.setVisible(!Dumper.isNotEmpty((CharSequence) text));
		if (owner.changeListener != null) {
			owner.changeListener.call(text);
		}
	}
}
