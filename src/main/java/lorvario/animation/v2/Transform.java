/*
 * Holds a layer's visual state as nine floats indexed by the constants, so frames can diff and
 * copy them slot by slot. Tint is split into an alpha fraction and a 24-bit RGB value, which a
 * float stores exactly. The int constructor and setTintColor split a packed ARGB value, and
 * getTintColor reassembles it.
 */
package lorvario.animation.v2;

public class Transform {

    public static final int LENGTH = 9;
    public static final int TR_X = 0;
    public static final int TR_Y = 1;
    public static final int SC_X = 2;
    public static final int SC_Y = 3;
    public static final int SH_X = 4;
    public static final int SH_Y = 5;
    public static final int ALPHA = 6;
    public static final int TINT_ALPHA = 7;
    public static final int TINT_COLOR = 8;

    public float[] values = new float[LENGTH];

    /**
     * Identity: no translation or shear, unit scale, fully opaque, and a white tint with zero tint
     * alpha.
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
        values[TINT_COLOR] = 0xffffff;
    }

    public Transform(float trX, float trY, float scX, float scY, float shX, float shY, float alpha, int tintColor) {
        values[TR_X] = trX;
        values[TR_Y] = trY;
        values[SC_X] = scX;
        values[SC_Y] = scY;
        values[SH_X] = shX;
        values[SH_Y] = shY;
        values[ALPHA] = alpha;
        // The unsigned shift gives the top byte, so 0x80FF0000 yields 128/255 for tint alpha and
        // 0xFF0000 for color.
        values[TINT_ALPHA] = (tintColor >>> 24) / 255f;
        values[TINT_COLOR] = 0xffffff & tintColor;
    }

    /**
     * Copies slot by slot up to the source's array length, which is nine for any Transform.
     */
    public Transform(Transform clone) {
        for (int i = 0; i < clone.values.length; i++) {
            values[i] = clone.values[i];
        }
    }

    public void copyTo(Transform to) {
        // Overwrites the target's existing array in place.
        System.arraycopy(values, 0, to.values, 0, LENGTH);
    }

    public float getTranslateX() {
        return values[TR_X];
    }

    public float getTranslateY() {
        return values[TR_Y];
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

    public float getAlpha() {
        return values[ALPHA];
    }

    public int getTintColor() {
        // Shift binds tighter than OR, so a tint alpha of 128/255 with color 0xFF0000 rounds back
        // to 0x80FF0000, a negative int.
        return Math.round(values[TINT_COLOR]) | Math.round(values[TINT_ALPHA] * 255) << 24;
    }

    public float getTintAlpha() {
        return values[TINT_ALPHA];
    }

    public void setTranslateX(float trX) {
        values[TR_X] = trX;
    }

    public void setTranslateY(float trY) {
        values[TR_Y] = trY;
    }

    public void setScaleX(float scX) {
        values[SC_X] = scX;
    }

    public void setScaleY(float scY) {
        values[SC_Y] = scY;
    }

    public void setShearX(float shX) {
        values[SH_X] = shX;
    }

    public void setShearY(float shY) {
        values[SH_Y] = shY;
    }

    public void setAlpha(float alpha) {
        values[ALPHA] = alpha;
    }

    public void setTintColor(int tint) {
        values[TINT_ALPHA] = (tint >>> 24) / 255f;
        values[TINT_COLOR] = 0xffffff & tint;
    }

    public void setTintAlpha(float alpha) {
        // Values above 1 are read as a 0 to 255 byte, so 128 becomes about 0.502, while 1 and
        // below are kept as fractions.
        values[TINT_ALPHA] = alpha > 1 ? alpha / 255 : alpha;
    }

    @Override
    public String toString() {
        return "Transform, trX=" + getTranslateX() +
                ", trY=" + getTranslateY() +
                ", scX=" + getScaleX() +
                ", scY=" + getScaleY() +
                ", shX=" + getShearX() +
                ", shY=" + getShearY() +
                ", alpha=" + getAlpha() +
                ", tint=" + getTintColor();
    }
}
