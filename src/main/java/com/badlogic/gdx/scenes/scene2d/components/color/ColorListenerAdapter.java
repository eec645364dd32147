/*
 * Empty ColorListener; only onColorChanged can be overridden, because onColorDragged is final.
 */
package com.badlogic.gdx.scenes.scene2d.components.color;

public class ColorListenerAdapter implements ColorListener {

	@Override
	public void onColorChanged (int newColor) {

	}

	@Override
	public final void onColorDragged (int newColor) {
	}
}
