/*
 * Saturation-brightness square for the primary colour that the hue strip supplies. Columns blend
 * from white at x = 0 to the primary colour at x = w, and each row then scales that colour toward
 * black. Row 0 is unscaled and row h is black. setColorRGBA places the marker from the colour's
 * HSB saturation and brightness.
 */
package lorvario.common.gdx.scenes.scene2d.ui.components.color;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;

import lorvario.common.gdx.ColorHelper;

public class ColorPickerComponent extends AbstractColorPicker {

    private final Color mPrimaryColor = new Color();

    @Override
    protected void generateImage(Pixmap pixmap, int w, int h) {

        float r = mPrimaryColor.r, g = mPrimaryColor.g, b = mPrimaryColor.b;
        float sx = 1.0f / w;

        // Per-column step: with k = w - x, rc = k*r_ + r gives 1 at x = 0 and r at x = w.
        float r_ = (1 - r) * sx;
        float g_ = (1 - g) * sx;
        float b_ = (1 - b) * sx;

        float rc, gc, bc, k;
        for (int x = 0; x <= w; x++) {
            k = (w - x);
            rc = k * r_ + r;
            gc = k * g_ + g;
            bc = k * b_ + b;

            for (int y = 0; y <= h; y++) {
                // Darkening factor from 0 in the top row to 1 in the bottom row, so each channel
                // is multiplied by 1 - k.
                k = 1.0f / h * y;
                pixmap.drawPixel(x, y, ColorHelper.colorToIntBits(rc - rc * k, gc - gc
                                                                                       * k, bc
                                                                                                         - k * bc, 1));
            }

        }
    }

    @Override
    public final void setColorRGBA(int rgba) {
        super.setColorRGBA(rgba);

        float s = ColorHelper.colorRGBAtoHSB_S(rgba);
        float b = ColorHelper.colorRGBAtoHSB_B(rgba);

        // x = s*width and y = b*height; s 0.5 and b 0.8 on a 200x100 square give (100, 80).
        applyPickerPosition(s * getWidth(), getHeight() - (1 - b)
                                                                  * getHeight());

    }

    public final void setHUEColor(int hue) {
        // The argument is a packed colour that rgba888ToColor unpacks into mPrimaryColor; the
        // listener is called only once a pixmap exists.
        ColorHelper.rgba888ToColor(mPrimaryColor, hue);
        forceImageRefresh();
        if (mListener != null && mPixmap != null)
            mListener.colorSet(getColorRGBA());
    }

    public final void setHUEColor(Color hue) {
        mPrimaryColor.set(hue);
        forceImageRefresh();
        if (mListener != null)
            mListener.colorSet(getColorRGBA());
    }
}
