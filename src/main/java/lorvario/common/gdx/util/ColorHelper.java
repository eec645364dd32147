/*
 * Converts colors between packed 32-bit integers in RGBA or ARGB byte order, libGDX Color objects
 * with float channels, and hue-saturation-brightness floats. Packed channels run 0..255 and are
 * scaled to 0..1 by multiplying with a shared factor of about 1/255. The byte getters name bytes
 * from lowest (first) to highest (fourth), so in RGBA the fourth byte is red and the first is
 * alpha. The HSB routines return hue, saturation and brightness in 0..1, and a negative hue is
 * wrapped into that range.
 */
package lorvario.common.gdx.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.NumberUtils;
import com.esotericsoftware.minlog.Log;

import lorvario.util.math.CalcUtils;

public class ColorHelper {

	/**
	 * All four bytes are 255, so this is opaque white in both RGBA and ARGB order.
	 */
	public static final int DEFAULT_COLOR = 0xffffffff;
	private static final int BIT_MASK = 0x000000ff;

	/**
	 * Bit offsets of each channel within an RGBA integer.
	 */
	static final int COLOR_SHIFT_A = 0;
	static final int COLOR_SHIFT_B = 8;
	static final int COLOR_SHIFT_G = 16;
	static final int COLOR_SHIFT_R = 24;

	/**
	 * Roughly 1/255. Multiplying a 0..255 channel by it gives 0..1, and 255 gives about 1.0.
	 */
	private static final float COLOR_MAX_VALUE_MULTIPLICATOR = 0.003921569f;

	public static void argb888ToColor(Color color, int argb) {
		color.a = (argb >> 24 & 0xff) * COLOR_MAX_VALUE_MULTIPLICATOR;
		color.r = (argb >> 16 & 0xff) * COLOR_MAX_VALUE_MULTIPLICATOR;
		color.g = (argb >> 8 & 0xff) * COLOR_MAX_VALUE_MULTIPLICATOR;
		// Casting to byte and then masking gives the low byte, the same as argb & 0xff.
		color.b = ((byte) argb & 0xff) * COLOR_MAX_VALUE_MULTIPLICATOR;
	}

	public static int colorARGBtoRGBA(int argb) {
		// Rotates left by one byte. Example: 0x80FF0000 (alpha 0x80, red 0xFF) becomes 0xFF000080.
		return (argb << 8) | (argb >>> 24);
	}

	/**
	 * Returns color argb with full alpha
	 */
	public static int colorHSBtoRGB(float h, float s, float b) {
		float f, p, q, t;
		int r = 0, g = 0, blue = 0;
		if (s == 0) {
			// Zero saturation is a grey. Adding 0.5 rounds to the nearest 0..255 level.
			r = g = blue = (int) (b * 255.0f + 0.5f);
		} else {
			// Only the fractional part of h is kept, so 1.25 acts like 0.25. It is then scaled to
			// 0..6: the integer part picks one of six hue sectors and f is the position inside it.
			// Example: h 0.5, s 1, b 1 gives h 3, f 0, p 0 and q 1, so case 3 yields r 0, g 255,
			// blue 255, which is cyan.
			h = (h - (float) Math.floor(h)) * 6.0f;
			f = h - (float) Math.floor(h);
			p = b * (1.0f - s);
			q = b * (1.0f - s * f);
			t = b * (1.0f - (s * (1.0f - f)));
			switch ((int) h) {
			case 0:
				r = (int) (b * 255.0f + 0.5f);
				g = (int) (t * 255.0f + 0.5f);
				blue = (int) (p * 255.0f + 0.5f);
				break;
			case 1:
				r = (int) (q * 255.0f + 0.5f);
				g = (int) (b * 255.0f + 0.5f);
				blue = (int) (p * 255.0f + 0.5f);
				break;
			case 2:
				r = (int) (p * 255.0f + 0.5f);
				g = (int) (b * 255.0f + 0.5f);
				blue = (int) (t * 255.0f + 0.5f);
				break;
			case 3:
				r = (int) (p * 255.0f + 0.5f);
				g = (int) (q * 255.0f + 0.5f);
				blue = (int) (b * 255.0f + 0.5f);
				break;
			case 4:
				r = (int) (t * 255.0f + 0.5f);
				g = (int) (p * 255.0f + 0.5f);
				blue = (int) (b * 255.0f + 0.5f);
				break;
			case 5:
				r = (int) (b * 255.0f + 0.5f);
				g = (int) (p * 255.0f + 0.5f);
				blue = (int) (q * 255.0f + 0.5f);
				break;
			}
		}

		// Alpha is always set to 255.
		return 255 << 24 | r << 16 | g << 8 | blue << 0;
	}

	public static int colorRGBA(int r, int g, int b, int a) {
		// Components are not masked, so each must be within 0..255 or its bits spill into a
		// neighbouring channel.
		return r << 24 | g << 16 | b << 8 | a;
	}

	public static int colorRGBA_SetAlpha(int color, int a) {
		// The unsigned shifts clear the low byte and keep red, green and blue. The new alpha then
		// fills that byte.
		return (color >>> 8) << 8 | (a & 0xFF);
	}

	public static int colorRGBAtoARGB(int color) {
		// Rotates right by one byte, moving alpha from the low byte to the top.
		return (color >>> 8) | color << 24;
	}

	public static float[] colorRGBAtoHSB(int rgba, float[] hsbvals) {
		// The alpha in the low byte is ignored.
		return colorRGBtoHSB(getFourthByte(rgba), getThirdByte(rgba), getSecondByte(rgba), hsbvals);
	}

	public static float colorRGBAtoHSB_B(int rgba) {
		return (CalcUtils.max(getFourthByte(rgba), getThirdByte(rgba), getSecondByte(rgba))) * COLOR_MAX_VALUE_MULTIPLICATOR;
	}

	public static float colorRGBAtoHSB_H(int rgba) {

		float hue;

		int r = getFourthByte(rgba), g = getThirdByte(rgba), b = getSecondByte(rgba);

		int cmax = (r > g) ? r : g;
		if (b > cmax)
			cmax = b;
		int cmin = (r < g) ? r : g;
		if (b < cmin)
			cmin = b;

		float sat;
		if (cmax != 0)
			sat = (float) (cmax - cmin) / cmax;
		else
			sat = 0;
		if (sat == 0)
			hue = 0;
		else {
			float delta = cmax - cmin;
			// When channels tie for the maximum, red is checked first, then green.
			if (r == cmax)
				hue = (g - b) / delta;
			else if (g == cmax)
				hue = 2.0f + (b - r) / delta;
			else
				hue = 4.0f + (r - g) / delta;
			hue = hue / 6.0f;
			// Example: r 255, g 0, b 255 gives delta 255 and hue (0 - 255) / 255 = -1. Divided by
			// 6 that is about -0.167, which wraps to about 0.833.
			if (hue < 0)
				hue = hue + 1.0f;
		}

		return hue;
	}

	public static float colorRGBAtoHSB_S(int rgba) {
		int r = getFourthByte(rgba), g = getThirdByte(rgba), b = getSecondByte(rgba);
		int cmax = (r > g) ? r : g;
		if (b > cmax)
			cmax = b;
		int cmin = (r < g) ? r : g;
		if (b < cmin)
			cmin = b;

		float sat;
		// Black (all zero) gives saturation 0 instead of dividing by zero.
		if (cmax != 0)
			sat = (float) (cmax - cmin) / (float) cmax;
		else
			sat = 0;

		return sat;
	}

	public static float[] colorRGBtoHSB(int r, int g, int b, float[] hsbvals) {
		// A null array is replaced by a new array of three floats. The returned array holds hue,
		// saturation and brightness.
		if (hsbvals == null) {
			hsbvals = new float[3];
		}
		int cmax = (r > g) ? r : g;
		if (b > cmax)
			cmax = b;
		int cmin = (r < g) ? r : g;
		if (b < cmin)
			cmin = b;

		float h, s;
		float brightness = cmax * COLOR_MAX_VALUE_MULTIPLICATOR;
		if (cmax != 0)
			s = ((float) (cmax - cmin)) / cmax;
		else
			s = 0;
		if (s == 0)
			h = 0;
		else {
			float delta = cmax - cmin;
			// The int difference is divided by the float delta, so the division is done in
			// floating point.
			if (r == cmax)
				h = (g - b) / delta;
			else if (g == cmax)
				h = 2.0f + (b - r) / delta;
			else
				h = 4.0f + (r - g) / delta;
			h = h / 6.0f;
			if (h < 0)
				h = h + 1.0f;
		}
		hsbvals[0] = h;
		hsbvals[1] = s;
		hsbvals[2] = brightness;
		return hsbvals;
	}

	/**
	 * Packs the color components into a 32-bit integer with the format RGBA.
	 */
	public static int colorToIntBits(float r, float g, float b, float a) {
		// Each channel is truncated, not rounded, so 0.999 becomes 254. Values outside 0..1 are
		// not clamped.
		return (int) (255 * r) << 24 | (int) (255 * g) << 16 | (int) (255 * b) << 8 | (int) (255 * a);
	}

	public static void debugColor(int rgba) {
		// Bytes are logged from lowest to highest, so for RGBA the order is alpha, blue, green,
		// red.
		Log.debug("ColorHelper.debugColor() " + rgba + " " + getFirstByte(rgba) + " "
				+ getSecondByte(rgba) + " " + getThirdByte(rgba)
				+ " " + getFourthByte(rgba) + " ");
	}

	public static String debug_argb888(int color) {
		return "A " + (color >> 24 & 0xff) + " R " + (color >> 16 & 0xff)
				+ " G " + (color >> 8 & 0xff) + " B " + ((byte) color & 0xff)
				+ " v " + color;
	}

	public static float getAlphaColor(float alpha) {
		// Builds white with the given alpha in the top byte and converts it to libGDX's packed
		// float form.
		return NumberUtils.intToFloatColor((((int) (255 * alpha)) << 24) | 0x00ffffff);
	}

	public static int getFirstByte(int value) {
		return ((byte) value & BIT_MASK);
	}

	public static int getFourthByte(int value) {
		// The mask removes the sign bits that the arithmetic shift copies in when the top bit is
		// set.
		return ((value >> 24) & BIT_MASK);
	}

	public static int getRandomRGBAColor() {
		// Math.random() is below 1, so each truncated channel is 0..254 and never 255. Alpha is
		// opaque.
		return colorRGBA((int) (Math.random() * 255), (int) (Math.random() * 255),
				(int) (Math.random() * 255), 255);
	}

	/**
	 * @param minVal
	 *            minimal allowed color value
	 */
	public static int getRandomRGBAColor(int minVal) {
		// Each channel lands in minVal..254. Example: minVal 100 gives delta 155 and values 100 to
		// 254, while minVal 255 gives delta 0 and pure white.
		int delta = 255 - minVal;
		return colorRGBA(minVal + (int) (Math.random() * delta), minVal + (int) (Math.random() * delta), minVal
				+ (int) (Math.random() * delta),
				255);
	}

	public static int getSecondByte(int value) {
		return ((value >> COLOR_SHIFT_B) & BIT_MASK);
	}

	public static int getThirdByte(int value) {
		return ((value >> COLOR_SHIFT_G) & BIT_MASK);
	}

	public static Color newColor(int rgba) {
		// The fourth, third, second and first bytes become red, green, blue and alpha.
		return new Color(getFourthByte(rgba) * COLOR_MAX_VALUE_MULTIPLICATOR, getThirdByte(rgba)
				* COLOR_MAX_VALUE_MULTIPLICATOR,
				getSecondByte(rgba) * COLOR_MAX_VALUE_MULTIPLICATOR, getFirstByte(rgba) * COLOR_MAX_VALUE_MULTIPLICATOR);
	}

	public static void rgba888ToColor(Color color, int rgba) {
		color.r = (rgba >> 24 & 0xff) * COLOR_MAX_VALUE_MULTIPLICATOR;
		color.g = (rgba >> 16 & 0xff) * COLOR_MAX_VALUE_MULTIPLICATOR;
		color.b = (rgba >> 8 & 0xff) * COLOR_MAX_VALUE_MULTIPLICATOR;
		color.a = (rgba & 0xff) * COLOR_MAX_VALUE_MULTIPLICATOR;
	}

	public static void setColor(Color color, int r, int g, int b) {
		// Alpha is left unchanged, and the channels are not clamped.
		color.r = r * COLOR_MAX_VALUE_MULTIPLICATOR;
		color.g = g * COLOR_MAX_VALUE_MULTIPLICATOR;
		color.b = b * COLOR_MAX_VALUE_MULTIPLICATOR;

	}

}
