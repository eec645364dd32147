package com.telrilin.bikes.ui.components;

import com.badlogic.gdx.scenes.scene2d.utils.Click;

/**
 * Gives focus to the owner's text field when the base class calls click().
 */
final class TextInputFocusListener extends Click {
	final TextInputField owner;

	TextInputFocusListener(final TextInputField owner) {
		this.owner = owner;
	}

	@Override
	public final void click() {
		owner.textField.setFocus(true);
	}
}
