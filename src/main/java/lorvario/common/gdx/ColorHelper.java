/*
 * Packs, unpacks and converts colors held as 32-bit ints. Most methods use RGBA order, with red in
 * the top byte and alpha in the low byte; the argb888 methods and colorHSBtoRGB use ARGB, with
 * alpha on top. The HSB readers share one hue formula, which colorHSBtoRGB inverts, and every
 * conversion scales between 0..255 bytes and 0..1 Color floats.
 */
package lorvario.common.gdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.NumberUtils;
import com.esotericsoftware.minlog.Log;

import lorvario.util.math.CalcUtils;

public class ColorHelper {

	private static final int BIT_MASK = 255;
	/**
	 * Close to 1/255, so 255 times this gives about 1.0 and a byte maps onto a Color channel in
	 * 0..1.
	 */
	private static final float COLOR_MAX_VALUE_MULTIPLICATOR = 0.003921569F;

	/**
	 * All bits set (0xFFFFFFFF), which reads as opaque white in both the RGBA and the ARGB layout.
	 */
	public static final int DEFAULT_COLOR = -1;

	static final int COLOR_SHIFT_A = 0;
	static final int COLOR_SHIFT_B = 8;
	static final int COLOR_SHIFT_G = 16;
	static final int COLOR_SHIFT_R = 24;

	/**
	 * Reads ARGB, so 0x80FF0000 gives a≈0.502, r=1, g=0, b=0.
	 */
	public static void argb888ToColor(Color color, int value) {
		color.a = (float) (value >> 24 & 255) * 0.003921569F;
		color.r = (float) (value >> 16 & 255) * 0.003921569F;
		color.g = (float) (value >> 8 & 255) * 0.003921569F;
		color.b = (float) (value & 255) * 0.003921569F;
	}

	/**
	 * Rotates left by 8, so 0xAARRGGBB becomes 0xRRGGBBAA; the unsigned >>> stops the sign bit
	 * from spreading into the result.
	 */
	public static int colorARGBtoRGBA(int value) {
		return value << 8 | value >>> 24;
	}

	/**
	 * Hue is taken mod 1 and times 6, so its integer part picks one of six sectors. Example: hue
	 * 0.5, saturation 1, brightness 1 gives sector 3 with f=0, so r=p=0, g=q=255, b=255, returned
	 * as 0xFF00FFFF. The result is ARGB with opaque alpha, unlike the RGBA of colorRGB.
	 */
	public static int colorHSBtoRGB(float hue, float saturation,
			float brightness) {
		int r = 0, g = 0, b = 0;
		if (saturation == 0) {
			b = g = r = (int) (brightness * 255.0f + 0.5f);
		} else {
			float h = (hue - (float) Math.floor(hue)) * 6.0f;
			float f = h - (float) Math.floor(h);
			float p = brightness * (1.0f - saturation);
			float q = brightness * (1.0f - saturation * f);
			float t = brightness * (1.0f - (saturation * (1.0f - f)));
			switch ((int) h) {
			case 0:
				r = (int) (brightness * 255.0f + 0.5f);
				g = (int) (t * 255.0f + 0.5f);
				b = (int) (p * 255.0f + 0.5f);
				break;
			case 1:
				r = (int) (q * 255.0f + 0.5f);
				g = (int) (brightness * 255.0f + 0.5f);
				b = (int) (p * 255.0f + 0.5f);
				break;
			case 2:
				r = (int) (p * 255.0f + 0.5f);
				g = (int) (brightness * 255.0f + 0.5f);
				b = (int) (t * 255.0f + 0.5f);
				break;
			case 3:
				r = (int) (p * 255.0f + 0.5f);
				g = (int) (q * 255.0f + 0.5f);
				b = (int) (brightness * 255.0f + 0.5f);
				break;
			case 4:
				r = (int) (t * 255.0f + 0.5f);
				g = (int) (p * 255.0f + 0.5f);
				b = (int) (brightness * 255.0f + 0.5f);
				break;
			case 5:
				r = (int) (brightness * 255.0f + 0.5f);
				g = (int) (p * 255.0f + 0.5f);
				b = (int) (q * 255.0f + 0.5f);
				break;
			}
		}
		return 0xff000000 | (r << 16) | (g << 8) | (b << 0);
	}

	/**
	 * Inputs are not masked, so each must be 0..255 or it spills into the neighbouring channel.
	 */
	public static int colorRGB(int r, int g, int b) {
		return (r << 24) | (g << 16) | (b << 8) | 0xFF;

	}

	public static int colorRGBA(int r, int g, int b, int a) {
		return (r << 24) | (g << 16) | (b << 8) | a;

	}

	/**
	 * Reverses all four bytes, e.g. 0x11223344 becomes 0x44332211.
	 */
	public static int colorRGBAToABGR(int v) {
		int alpha = getFourthByte(v);
		int b = getThirdByte(v);
		int g = getSecondByte(v);
		return colorRGBA(getFirstByte(v), g, b, alpha);

	}

	/**
	 * Keeps the upper 24 bits and puts only the low 8 bits of value in the low byte, so 256 acts
	 * like 0.
	 */
	public static int colorRGBA_SetAlpha(int v, int value) {

		return (v >>> 8 << 8) | (((byte) value) & 0xFF);

	};

	/**
	 * Rotates right by 8, the inverse of colorARGBtoRGBA.
	 */
	public static int colorRGBAtoARGB(int v) {
		return ((v >>> 8) | (v << 24));

	}

	public static float[] colorRGBAtoHSB(int v, float[] rt) {

		int r = getFourthByte(v);
		int g = getThirdByte(v);
		int b = getSecondByte(v);
		return colorRGBtoHSB(r, g, b, rt);

	}

	public static float colorRGBAtoHSB_B(int v) {

		int r = getFourthByte(v);
		int g = getThirdByte(v);
		int b = getSecondByte(v);
		return CalcUtils.max(r, g, b) * COLOR_MAX_VALUE_MULTIPLICATOR;

	}

	/**
	 * Example: r=255, g=0, b=255 matches red first as max, so h=(0-255)/255=-1, then /6 ≈ -0.167,
	 * then +1 ≈ 0.833; the wrap keeps hue within 0..1.
	 */
	public static float colorRGBAtoHSB_H(int v) {

		int r = getFourthByte(v);
		int g = getThirdByte(v);
		int b = getSecondByte(v);
		float h;
		int max = CalcUtils.max(r, g, b);
		int min = CalcUtils.min(r, g, b);
		float s = (max != 0) ? ((float) (max - min)) / max : 0.0f;
		if (s == 0) {
			h = 0;
		} else {
			float delta = max - min;
			if (r == max) {
				h = (g - b) / delta;
			} else if (g == max) {
				h = 2 + (b - r) / delta;
			} else {
				h = 4 + (r - g) / delta;
			}
			h /= 6;
			if (h < 0) {
				h += 1;
			}

		}
		return h;

	}

	public static float colorRGBAtoHSB_S(int v) {

		int r = getFourthByte(v);
		int g = getThirdByte(v);
		int b = getSecondByte(v);

		float s;
		int max = CalcUtils.max(r, g, b);
		int min = CalcUtils.min(r, g, b);
		s = (max != 0) ? ((float) (max - min)) / max : 0.0f;

		return s;

	}

	/**
	 * Allocates a three-element array when hsbvals is null. On ties red is checked before green.
	 * Example: 0, 255, 255 gives saturation 1, brightness 1 and hue (2 + 255/255)/6 = 0.5, which
	 * colorHSBtoRGB turns back into the same color.
	 */
	public static float[] colorRGBtoHSB(int r, int g, int b, float[] hsbvals) {

		float hue, saturation, brightness;
		if (hsbvals == null) {
			hsbvals = new float[3];
		}
		int cmax = CalcUtils.max(r, g, b);
		int cmin = CalcUtils.min(r, g, b);
		brightness = ((float) cmax) * COLOR_MAX_VALUE_MULTIPLICATOR;

		if (cmax != 0)
			saturation = ((float) (cmax - cmin)) / ((float) cmax);
		else
			saturation = 0;
		// Grey and black get hue 0, which also avoids dividing by a zero delta.
		if (saturation == 0)
			hue = 0;
		else {
			float delta = (float) (cmax - cmin);
			if (r == cmax)
				hue = (g - b) / delta;
			else if (g == cmax)
				hue = 2.0f + (b - r) / delta;
			else
				hue = 4.0f + (r - g) / delta;
			hue = hue / 6.0f;
			if (hue < 0)
				hue = hue + 1.0f;
		}
		hsbvals[0] = hue;
		hsbvals[1] = saturation;
		hsbvals[2] = brightness;
		return hsbvals;

	}

	/**
	 * Truncates rather than rounds, so 0.5 gives 127; values outside 0..1 are not clamped and
	 * overflow into the next byte.
	 */
	public static int colorToIntBits(float r, float g, float b, float a) {

		int color = (int) (255 * r) << 24 | (int) (255 * g) << 16
				| (int) (255 * b) << 8 | (int) (255 * a);
		return color;
	}

	public static int colorToIntBits(Color color) {

		return colorToIntBits(color.r, color.g, color.b, color.a);
	}

	public static void debugColor(int color) {

		Log.debug("ColorHelper.debugColor() " + color + " "
				+ getFirstByte(color) + " " + getSecondByte(color) + " "
				+ getThirdByte(color) + " " + getFourthByte(color) + " ");
	}

	public static String debug_argb888(int value) {

		return "A " + (value >> 24 & 255) + " R " + (value >> 16 & 255)
				+ " G " + (value >> 8 & 255) + " B " + (((byte) value) & 255)
				+ " v " + value;
	}

	public static float getAlphaColor(float a) {

		int color = ((int) (255 * a) << 24) | 0xFFFFFF;
		return NumberUtils.intToFloatColor(color);
	}

	/**
	 * Bytes count from the least significant end: first is bits 0..7 (alpha in RGBA) and fourth is
	 * bits 24..31 (red in RGBA).
	 */
	public static int getFirstByte(int color) {
		return (((byte) color) & 0xFF);
	}

	public static int getFourthByte(int color) {
		return (color >> 24 & 0xFF);
	}

	public static int getRandomRGBAColor() {

		return colorRGBA((int) (Math.random() * 255), (int) (Math.random() * 255),
				(int) (Math.random() * 255), 255);
	}

	/**
	 * Each channel lands in min..254, since Math.random() stays below 1; min 255 yields 255 for
	 * all three.
	 */
	public static int getRandomRGBAColor(int min) {

		int diff = 255 - min;
		return colorRGBA((int) (Math.random() * diff) + min,
				(int) (Math.random() * diff) + min,
				(int) (Math.random() * diff) + min, 255);

	}

	public static int getSecondByte(int color) {
		return (color >> 8 & 0xFF);
	}

	public static int getThirdByte(int color) {
		return (color >> 16 & 0xFF);
	}

	public static Color newColor(int v) {

		float r = ((float) (v >> 24 & 255)) * 0.003921569F;
		float g = ((float) (v >> 16 & 255)) * 0.003921569F;
		float b = ((float) (v >> 8 & 255)) * 0.003921569F;
		float a = ((float) (v >> 0 & 255)) * 0.003921569F;
		return new Color(r, g, b, a);
	}

	/**
	 * Shifting right and back clears the low byte; a is ORed in unmasked, so it must be 0..255.
	 */
	public static int rgba888ChangeAlpha(int value, int a) {

		int c = (value >> 8) << 8;
		return c | a;
	}

	public static void rgba888ToColor(Color color, int value) {

		color.r = (float) (value >> 24 & 255) * 0.003921569F;
		color.g = (float) (value >> 16 & 255) * 0.003921569F;
		color.b = (float) (value >> 8 & 255) * 0.003921569F;
		color.a = (float) (value & 0xFF) * 0.003921569F;
	}

	public static void setColor(Color c, int r, int g, int b) {
		c.r = COLOR_MAX_VALUE_MULTIPLICATOR * r;
		c.g = COLOR_MAX_VALUE_MULTIPLICATOR * g;
		c.b = COLOR_MAX_VALUE_MULTIPLICATOR * b;
	}

}
