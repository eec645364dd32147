/*
 * Holds a layer's two-dimensional pose as nine floats in one array: translate, scale, shear, alpha
 * and a split tint. Because all values share one array, the player can interpolate them by index
 * in a single loop. A packed ARGB tint int is split into a 0..1 tint alpha and a 24-bit RGB value
 * kept as a float. getTintColor joins the two back into one int.
 */
package lorvario.common.gdx.clip;

public class Transform {

	public static final int ALPHA = 6;

	public static final int LENGTH = 9;

	public static final int SC_X = 2;

	public static final int SC_Y = 3;

	public static final int SH_X = 4;

	public static final int SH_Y = 5;

	public static final int TINT_ALPHA = 7;

	public static final int TINT_COLOR = 8;

	public static final int TR_X = 0;

	public static final int TR_Y = 1;

	/**
	 * Indexed by the constants above and sized by LENGTH, which copyTo also relies on.
	 */
	public float[] values = new float[LENGTH];

	/**
	 * The default is the identity pose: no translation or shear, unit scale, fully opaque, tint
	 * alpha 0 and a white tint colour.
	 */
	public Transform() {
		values[TR_X] = 0;
		values[TR_Y] = 0;
		values[SC_X] = 1;
		values[SC_Y] = 1;
		values[SH_X] = 0;
		values[SH_Y] = 0;
		values[ALPHA] = 1;
		values[TINT_ALPHA] = 0;
		values[TINT_COLOR] = 0xFFFFFF;
	}

	public Transform(float translateX, float translateY, float scaleX, float scaleY, float shearX, float shearY,
			float alpha, int tintColor) {
		values[TR_X] = translateX;
		values[TR_Y] = translateY;
		values[SC_X] = scaleX;
		values[SC_Y] = scaleY;
		values[SH_X] = shearX;
		values[SH_Y] = shearY;
		values[ALPHA] = alpha;
		// The unsigned shift keeps the alpha byte in 0..255 even when the int is negative. For
		// 0x80FF0000 this gives 128/255 ≈ 0.502 and RGB 0xFF0000. A float holds any 24-bit integer
		// exactly, so RGB survives the round trip.
		values[TINT_ALPHA] = (tintColor >>> 24) / 255f;
		values[TINT_COLOR] = tintColor & 0xFFFFFF;
	}

	public Transform(Transform other) {
		// The loop runs over other's length, so both arrays must be LENGTH long.
		for (int i = 0; i < other.values.length; i++) {
			this.values[i] = other.values[i];
		}
	}

	public void copyTo(Transform target) {
		System.arraycopy(values, 0, target.values, 0, LENGTH);
	}

	public float getAlpha() {
		return values[ALPHA];
	}

	public float getScaleX() {
		return values[SC_X];
	}

	public float getScaleY() {
		return values[SC_Y];
	}

	public float getShearX() {
		return values[SH_X];
	}

	public float getShearY() {
		return values[SH_Y];
	}

	public float getTintAlpha() {
		return values[TINT_ALPHA];
	}

	public int getTintColor() {
		// Example: a tint alpha of 0.502 rounds to 128 and is shifted into the top byte, then ORed
		// with RGB 0xFF0000, giving 0x80FF0000.
		return (Math.round(values[TINT_ALPHA] * 255) << 24) | Math.round(values[TINT_COLOR]);
	}

	public float getTranslateX() {
		return values[TR_X];
	}

	public float getTranslateY() {
		return values[TR_Y];
	}

	public void setAlpha(float alpha) {
		values[ALPHA] = alpha;
	}

	public void setScaleX(float scaleX) {
		values[SC_X] = scaleX;
	}

	public void setScaleY(float scaleY) {
		values[SC_Y] = scaleY;
	}

	public void setShearX(float shearX) {
		values[SH_X] = shearX;
	}

	public void setShearY(float shearY) {
		values[SH_Y] = shearY;
	}

	public void setTintAlpha(float tintAlpha) {
		// Values above 1 are read as a 0..255 byte, so 128 becomes about 0.502. Values of 1 or
		// less are stored as a fraction unchanged.
		values[TINT_ALPHA] = tintAlpha > 1 ? tintAlpha / 255 : tintAlpha;
	}

	public void setTintColor(int tintColor) {
		values[TINT_ALPHA] = (tintColor >>> 24) / 255f;
		values[TINT_COLOR] = tintColor & 0xFFFFFF;
	}

	public void setTranslateX(float translateX) {
		values[TR_X] = translateX;
	}

	public void setTranslateY(float translateY) {
		values[TR_Y] = translateY;
	}

	@Override
	public String toString() {
		return "Transform, trX=" + getTranslateX() + ", trY=" + getTranslateY() + ", scX=" + getScaleX() + ", scY="
				+ getScaleY() + ", shX=" + getShearX() + ", shY=" + getShearY() + ", alpha=" + getAlpha() + ", tint="
				+ getTintColor();
	}

}
