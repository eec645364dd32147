package com.telrilin.bikes.ui.components;

import com.badlogic.gdx.scenes.scene2d.utils.f;

/**
 * Gives focus to the owner's text field when the base class calls a().
 */
final class TextInputFocusListener extends f {
	final TextInputField owner;

	TextInputFocusListener(final TextInputField owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		owner.textField.setFocus(true);
	}
}
