/*
 * A text button whose style comes from the menu skin, optionally by tag, and whose touch area can
 * be widened past its drawn bounds. The extendSensitivity overloads store per-side margins that
 * hit then applies.
 */
package com.telrilin.dragracingbe.ui.control;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.telrilin.dragracingbe.engine.SkinFactory;

public class UITextButton extends TextButton {
	private int topSens = 0, rightSens = 0, bottomSens = 0, leftSens = 0;
	
	public UITextButton(String text, TextButtonStyle style, String name) {
		super(text, style, name);
	}
	
	public UITextButton(String text, TextButtonStyle style) {
		super(text, style);
	}
	
	public UITextButton(String text, String tag) {
		super(text, (TextButtonStyle)SkinFactory.getSkin(SkinFactory.MENU_SKIN).getStyle(tag, TextButtonStyle.class));
	}
	
	public UITextButton(String text) {
		super(text, SkinFactory.getSkin(SkinFactory.MENU_SKIN).getStyle(TextButtonStyle.class));
	}
	
	public void setStyle(String tag) {
		setStyle(SkinFactory.getSkin(SkinFactory.MENU_SKIN).getStyle(tag, TextButtonStyle.class));
	}
	
	public UITextButton setSize(int width, int height) {
		this.width = width;
		this.height = height;
		return this;
	}
	
	public UITextButton setCoordinates(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}	
	
	public void extendSensitivity(int topBottom, int rightLeft) {
		this.extendSensitivity(topBottom, rightLeft, topBottom, rightLeft);
	}
	
	public void extendSensitivity(int all) {
		this.extendSensitivity(all, all, all, all);
	}
	
	/**
	 * Margins replace earlier ones rather than adding to them; negative values shrink the touch
	 * area.
	 */
	public void extendSensitivity(int top, int right, int bottom, int left) {
		topSens = top;
		rightSens = right;
		bottomSens = bottom;
		leftSens = left;
	}
	
	@Override
	public Actor hit(float x, float y) {
		// Local coordinates with open bounds; e.g. after extendSensitivity(10, 20) a point at x =
		// -15 still hits, since -15 > -20.
		return (x > -leftSens && x < width + rightSens && y > -bottomSens && y < height + topSens) ? this : null;
	}
}
