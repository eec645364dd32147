/*
 * Receives packed colour ints: dragged during a touch, changed on release.
 */
package com.badlogic.gdx.scenes.scene2d.components.color;

public interface ColorListener {
	public void onColorChanged (int newColor);

	public void onColorDragged (int newColor);
}
