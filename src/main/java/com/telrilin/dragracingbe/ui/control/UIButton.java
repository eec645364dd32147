package com.telrilin.dragracingbe.ui.control;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

/**
 * Button whose touch area can reach beyond its drawn bounds.
 */
public class UIButton extends Button {
	
	private int topSens = 0;
	private int rightSens = 0;
	private int bottomSens = 0;
	private int leftSens = 0;
	
	public UIButton (ButtonStyle style, String skinName) {
		super(style, skinName);
	}

	public UIButton (ButtonStyle style) {
		super(style);
	}

	/**
	 * Returns this so calls can be chained.
	 */
	public UIButton setSize(int width, int height) {
		this.width = width;
		this.height = height;
		return this;
	}
	
	public void setCoordinates(final float x, final float y) {
		this.x =x;
		this.y = y;
	}
	
	/**
	 * extend sensitivity in all directions to defined pixels
	 * @param all
	 */
	public void extendSensitivity(int all) {
		this.extendSensitivity(all, all, all, all);
	}
	
	/**
	 * extend sensitivity to defined pixels
	 * @param topBottom
	 * @param rightLeft
	 */
	public void extendSensitivity(int topBottom, int rightLeft) {
		this.extendSensitivity(topBottom, rightLeft, topBottom, rightLeft);
	}
	
	/**
	 * extend sensitivity to defined pixels
	 * @param top
	 * @param right
	 * @param bottom
	 * @param left
	 */
	public void extendSensitivity(int top, int right, int bottom, int left) {
		this.topSens = top;
		this.rightSens = right;
		this.bottomSens = bottom;
		this.leftSens = left;
	}

	@Override
	public Actor hit(float x, float y) {
		// x and y are local coordinates. The comparisons are strict, so points exactly on the
		// extended edge miss.
		return ((x > -leftSens) && (x < width + rightSens) && (y > -bottomSens) && (y < height + topSens)) ? this
				: null;
	}
	
}
