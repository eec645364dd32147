/*
 * Text entry box made of a grey outline cell, an inner cell, a text field and a hint label that
 * shows only while the field is empty. Typing reaches TextChangeHandler, which toggles the hint
 * and forwards the text to changeListener. A click anywhere on the group focuses the field through
 * TextInputFocusListener. sizeChanged() derives the sizes of the parts from the group's size.
 */
package com.telrilin.bikes.ui.components;

import cm.common.gdx.builder.TextGetter;
import cm.common.gdx.builder.TextSetter;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;
import cm.common.util.CharMapper;
import cm.common.util.lang.Dumper;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.CTextField;
import com.telrilin.bikes.gen.Fonts;

public final class TextInputField extends Group implements TextGetter, TextSetter {
	public CCell outline;
	public CCell inner;
	public CTextField textField;
	public CLabel hintLabel;
	/**
	 * Optional; when it is null, text changes are not forwarded.
	 */
	public Callback<String> changeListener;

	public TextInputField() {
		outline = Widgets.wrapActorOn(this, new CCell()).color(135, 135, 135).disable().done();
		inner = Widgets.wrapActorOn(this, new CCell()).align(outline, CreateHelper.Align.CENTER).disable().done();
		textField = Widgets.newTextFieldOn(this, Fonts.leaguespartan_24).align(outline, CreateHelper.Align.CENTER).color(0, 0, 0).done();
		hintLabel = Widgets.newLabelOn(this, Fonts.leaguespartan_24).contentAlign(CreateHelper.CAlign.LEFT).align(outline, CreateHelper.Align.CENTER).disable().color(84, 84, 84).done();

		addListener(new TextInputFocusListener(this));
		textField.setUpdateTextCall(new TextChangeHandler(this));
	}

	public void requestFocus() {
		textField.setFocus(true);
	}

	public void setMaxLength(final int maxLength) {
		textField.setMaxLength(maxLength);
	}

	public void setCharFilter(final CharMapper filter) {
		textField.setCharFilter(filter);
	}

	public void setEnterAction(final Runnable action) {
		textField.setEnterKeyRunnable(action);
	}

	@Override
	public CharSequence getText() {
		return textField.getText();
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		textField.setColor(r, g, b, a);
	}

	@Override
	public void setText(final CharSequence hint) {
		textField.setText(hint);
		// Empty or cleared text brings the hint back.
		hintLabel.setVisible(!Dumper.isNotEmpty((CharSequence) textField.getText()));
	}

	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		// Example: a 300 by 60 group gives a 300x60 outline, a 296x56 inner cell inset 2 per side,
		// and a 290x50 text field whose size the hint label copies.
		UiHelper.setSizeAbs(outline, getWidth(), getHeight());
		UiHelper.setSizeAbs(inner, getWidth() - 4.0F, getHeight() - 4.0F);
		UiHelper.setSizeAbs(textField, getWidth() - 10.0F, getHeight() - 10.0F);
		UiHelper.copyDimension(hintLabel, textField);
	}
}
