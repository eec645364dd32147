/*
 * Draws a square for the base colour set through setColor. It fades from white on the left to that
 * colour on the right, and from full brightness at the top to black at the bottom. setColorValue
 * places the selector at the value's saturation across and its brightness up.
 */
package com.badlogic.gdx.scenes.scene2d.components.color;

import cm.common.gdx.ColorUtils;
import cm.common.util.MathUtils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;

public final class ShadePicker extends AbstractColorPicker implements ColorPickerListener {

	protected final Color color = new Color();

	@Override
	public final void setColorValue (int colorValue) {
		super.setColorValue(colorValue);

		int a = MathUtils.getAlpha(colorValue);
		int r = MathUtils.getRed(colorValue);
		int g = MathUtils.getGreen(colorValue);

		final int MAX = MathUtils.clamp(a, r, g);
		final int MIN = MathUtils.clamp2(a, r, g);
		float s = MAX != 0 ? (MAX - MIN) / (float)MAX : 0.0f;
		// This is the same call as MAX, scaled to 0..1; b 1 puts the selector at the top, which
		// getSelectedColor reads as pixmap row 0.
		float b = MathUtils.clamp(
				MathUtils.getAlpha(colorValue),
				MathUtils.getRed(colorValue),
				MathUtils.getGreen(colorValue)) * (1 / 255f);

		setSelectorPosition( //
				s * getWidth(), //
				getHeight() - (1 - b) * getHeight()
				);
	}

	@Override
	protected final void fillPixmap (Pixmap pixmap, int width, int height) {
		float sourceRed = color.r, sourceGreen = color.g, sourceBlue = color.b;
		// Per-column step from the base colour to white: at x 0, dx equals width and each channel
		// reaches 1.
		float kR = (1 - sourceRed) * (1f / width);
		float kG = (1 - sourceGreen) * (1f / width);
		float kB = (1 - sourceBlue) * (1f / width);
		float kH = 1 / (float)height;

		for (int x = 0; x <= width; x++) {
			int dx = width - x;
			float centerred = dx * kR + sourceRed;
			float centerGreen = dx * kG + sourceGreen;
			float centerBlue = dx * kB + sourceBlue;
			for (int y = 0; y <= height; y++) {
				float h = kH * y;
				float r = centerred - centerred * h;
				float g = centerGreen - centerGreen * h;
				float b = centerBlue - centerBlue * h;
				pixmap.drawPixel(x, y, ColorUtils.packRgba(r, g, b, 1));
			}
		}
	}

	@Override
	public final void setColor (int color) {
		// unpack an 0xRRGGBBAA int
		this.color.r = (color >>> 24) * (1 / 255f);
		this.color.g = ((color >> 16) & 0xff) * (1 / 255f);
		this.color.b = ((color >> 8) & 0xff) * (1 / 255f);
		this.color.a = (color & 0xff) * (1 / 255f);
		invalidatePixmap();
		// invalidatePixmap only marks a redraw for the next act, so this sample comes from the
		// pixels already drawn.
		if (listener != null && pixmap != null) listener.onColorChanged(getSelectedColor());
	}
}
