/*
 * Label styled from the menu skin by default, sized to its text, and clickable only once a
 * listener is set.
 */
package com.telrilin.dragracingbe.ui.control;

import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telrilin.dragracingbe.engine.SkinFactory;

public class UILabel extends Label {
	private ClickListener listener;
	
	public UILabel(String text) {
		super(text, SkinFactory.getSkin(SkinFactory.MENU_SKIN).getStyle(LabelStyle.class));
		// Setting the text again after construction sizes the label through the override below.
		this.setText(text);
	}
	
	public UILabel(String text, String style) {
		this(text, SkinFactory.getSkin(SkinFactory.MENU_SKIN).getStyle(style, LabelStyle.class));
	}

	public UILabel(String text, LabelStyle labelStyle) {
		super(text, labelStyle);
		this.setText(text);
	}

	public UILabel(String text, LabelStyle labelStyle, String name) {
		super(text, labelStyle, name);
		this.setText(text);
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setCoordinates(final float x, final float y) {
		this.x = x;
		this.y = y;
	}
	
	@Override
	public void setText(String text) {
		super.setText(text);
		// Height is one font line and width is the preferred text width, so layout helpers see the
		// text's real size.
		height = getStyle().font.getLineHeight();
		width = getPrefWidth();
	}
	
	public void setClickListener(ClickListener listener) {
		this.listener = listener;
		// Touchability follows the listener, so clearing the listener also stops the label taking
		// touches.
		this.touchable = listener != null;
	}
	
	public ClickListener getClickListener() {
		return listener;
	}
	
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		return listener != null;
    }

	@Override
	public void touchUp(float x, float y, int pointer) {
		// The click fires only if the release is still inside the label.
		if (hit(x, y) != null) {
			click(x, y);
		}
	}
	
	public void click(float x, float y) {
		if (listener != null) {
			listener.click(this, x, y);
		}
	}
}
