/*
 * Hue strip that draws every hue at full saturation and brightness along one axis. The marker
 * stays on the strip's centre line across the other axis. Each marker move sends the colour under
 * it to a linked ColorPickerComponent through setHUEColor. Setting a colour also forwards it to
 * that picker and moves the marker to the colour's hue. Switching orientation forces the image to
 * be rebuilt.
 */
package lorvario.common.gdx.scenes.scene2d.ui.components.color;

import com.badlogic.gdx.graphics.Pixmap;

import lorvario.common.gdx.ColorHelper;

public class ColorHUEPickerComponent extends AbstractColorPicker {

    private ColorPickerComponent mColorPicker;

    private boolean mVertical;

    @Override
    public void applyPickerPosition(float x, float y) {
        // Fixes the cross-axis coordinate at the centre: a vertical strip 40 wide always uses x =
        // 20.
        if (mVertical) {
            super.applyPickerPosition(getWidth() * 0.5f, y);
        } else {
            super.applyPickerPosition(x, getHeight() * 0.5f);
        }
        if (mColorPicker != null) {
            mColorPicker.setHUEColor(getColorRGBA());
        }
    }

    @Override
    protected void generateImage(Pixmap pixmap, int w, int h) {
        if (mVertical) {
            for (int y = 0; y <= h; y++) {
                // Hue runs from 0 at row 0 to 1 at row h; the loop includes h itself.
                float hue = (float) y / h;
                // The HSB result is shifted up one byte and its low byte is set to 0xff.
                pixmap.setColor((ColorHelper.colorHSBtoRGB(hue, 1, 1) << 8) | 0xff);
                pixmap.drawLine(0, y, w, y);
            }
        } else {
            for (int x = 0; x <= w; x++) {
                float hue = (float) x / w;
                pixmap.setColor((ColorHelper.colorHSBtoRGB(hue, 1, 1) << 8) | 0xff);
                pixmap.drawLine(x, 0, x, h);
            }
        }
        // Lets the base class reset the marker and apply the stored colour again after drawing.
        super.generateImage(pixmap, w, h);
    }

    public ColorPickerComponent getColorPicker() {
        return mColorPicker;
    }

    public void setColorPicker(ColorPickerComponent colorPicker) {
        this.mColorPicker = colorPicker;
    }

    @Override
    public final void setColorRGBA(int rgba) {
        super.setColorRGBA(rgba);
        if (mColorPicker != null) {
            mColorPicker.setColorRGBA(rgba);
        }
        if (mVertical) {
            // Vertical: y = height - hue*height, so hue 0.25 on a strip 200 high gives 150;
            // horizontal: x = hue*width.
            applyPickerPosition(0, getHeight()
                                           - ColorHelper.colorRGBAtoHSB_H(rgba)
                                           * getHeight());
        } else {
            applyPickerPosition(
                    ColorHelper.colorRGBAtoHSB_H(rgba) * getWidth(), 0);
        }
    }

    public void setVerticalMode(boolean mVertical) {
        if (this.mVertical != mVertical) {
            this.mVertical = mVertical;
            // The drawing axis changes, so the pixmap has to be generated again.
            forceImageRefresh();
        }
    }

}
