/*
 * Draws a hue strip across the width and keeps its selector on the vertical centre. Each selector
 * move sends the sampled colour to the linked ColorPickerListener through setColor. setColorValue
 * forwards the value and moves the selector to the colour's hue fraction of the width.
 */
package com.badlogic.gdx.scenes.scene2d.components.color;

import cm.common.util.MathUtils;
import cm.common.util.link.Linkable;

import com.badlogic.gdx.graphics.Pixmap;

public final class HuePicker extends AbstractColorPicker implements Linkable {

	private ColorPickerListener listener2;

	@Override
	public final void setSelectorPosition (float x, float y) {
		// The y argument is ignored.
		super.setSelectorPosition(x, getHeight() * .5f);
		if (listener2 != null) {
			listener2.setColor(getSelectedColor());
		}
	}

	@Override
	public final void setColorValue (int colorValue) {
		super.setColorValue(colorValue);

		if (listener2 != null)
			listener2.setColorValue(colorValue);

		int a = MathUtils.getAlpha(colorValue);
		int r = MathUtils.getRed(colorValue);
		int g = MathUtils.getGreen(colorValue);

		int MAX = MathUtils.clamp(a, r, g);
		int MIN = MathUtils.clamp2(a, r, g);
		float d = MAX - MIN;
		// A zero MAX gives s 0 instead of dividing by zero, and s 0 sends the selector to hue 0.
		float s = MAX != 0 ? d / (float)MAX : 0.0f;

		// the hue of the colour gives the selector position
		float h;
		if (s == 0) {
			h = 0;
		} else {
			if (a == MAX)
				h = (r - g) / d;
			else if (r == MAX)
				h = 2 + (g - a) / d;
			else
				h = 4 + (a - r) / d;
			// h is counted in sixths of the colour wheel; dividing by 6 and adding 1 when negative
			// maps it into 0..1.
			h /= 6.0f;
			if (h < 0)
				h += 1.0f;
		}

		setSelectorPosition(h * getWidth(), 0);
	}

	@Override
	protected final void fillPixmap (Pixmap pixmap, int width, int height) {

		float r = 0, g = 0, b = 0;
		int a = 255;
		float s = 1, v = 1;
		float i, f, p, q, t, h;

		for (int x = 0; x <= width; x++) {
			h = (float)x / (float)width;
			// Example: width 600 and x 100 give h 1, i 1, f 0, so r = q = 1, g = v = 1 and b = p =
			// 0, which is yellow. At x equal to width, the floor step wraps h back to 0, which is
			// red.
			h = (h - (float)Math.floor(h)) * 6;
			i = (float)Math.floor(h);
			f = h - i;

			float t1 = 1 - f;
			p = v * (1 - s);
			q = v * (1 - s * f);
			t = v * (1 - s * t1);

			switch ((int)i) {
			case 0:
				r = v;
				g = t;
				b = p;
				break;

			case 1:
				r = q;
				g = v;
				b = p;
				break;

			case 2:
				r = p;
				g = v;
				b = t;
				break;

			case 3:
				r = p;
				g = q;
				b = v;
				break;

			case 4:
				r = t;
				g = p;
				b = v;
				break;

			case 5:
				r = v;
				g = p;
				b = q;
				break;

			default:
				r = 0;
				g = 0;
				b = 0;
				break;
			}

			// packed as 0xRRGGBBAA
			pixmap.setColor((int)(r * 255 + .5f) << 24 | (int)(g * 255 + .5f) << 16 | (int)(b * 255 + .5f) << 8 | a);
			pixmap.drawLine(x, 0, x, height);
		}

		super.fillPixmap(pixmap, width, height);
	}

	public final void setListener (ColorPickerListener listener) {
		this.listener2 = listener;
	}

	@Override
	public final void link (Object o) {
		listener2 = (ColorPickerListener) o;
	}
}
