package com.badlogic.gdx.scenes.scene2d.components.color;

/** Gets colour updates from a linked picker. */
public interface ColorPickerListener {

	public void setColorValue (int colorValue);

	/**
	 * Takes a packed 0xRRGGBBAA colour and uses it as the base to shade from.
	 */
	public void setColor (int color);
}
