/*
 * Draws a horizontal slider with its own layout: a vertically centred background, a fill bar up to
 * the knob, and the knob itself. Knob travel uses a fixed 20-unit knob width inside the widget
 * width minus 16. When the slider is disabled, the disabled style drawables replace the normal
 * ones wherever they exist.
 */
package com.telrilin.bikes.ui.components.tune;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class SliderEx extends Slider {

    public SliderEx(SliderStyle style) {
        // The range starts as 0 to 0 with a 0.001 step, so a real range must be set later for the
        // knob to move.
        super(0, 0, 0.001f, false, style);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        ProgressBar.ProgressBarStyle style = getStyle();

        boolean disabled = isDisabled();
        Drawable knob = disabled && style.disabledKnob != null ? style.disabledKnob : style.knob;
        Drawable knobBefore = disabled && style.disabledKnobBefore != null ? style.disabledKnobBefore : style.knobBefore;
        // The background is drawn without a null check, so the style must provide one.
        Drawable bg = disabled && style.disabledBackground != null ? style.disabledBackground : style.background;

        Color color = getColor();
        float x = getX();
        float y = getY();
        float width = getWidth();
        float height = getHeight();

        float knobHeight = knob == null ? 0 : knob.getMinHeight();
        // Travel is computed with a fixed width of 20 rather than the knob drawable's own width.
        float knobWidth = knob == null ? 0 : 20;

        float value = getVisualValue();

        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        bg.draw(batch, x, y + (int) ((height - bg.getMinHeight()) * .5f), width, bg.getMinHeight());

        float positionWidth = width - 16;
        float sliderValuePosition = 0;

        float min = getMinValue();
        float max = getMaxValue();
        float knobHeightHalf = 0;
        sliderValuePosition = getKnobPosition();
        // When min equals max, the base class's knob position is used and the fill gets no
        // half-knob extension.
        if (min != max) {
            knobHeightHalf = knobWidth * .5f;
            // Example: a width of 216 gives 200 units of track and 180 of travel; a value of 5 on
            // a 0..10 range gives position 90, which is then clamped to 0..180.
            sliderValuePosition = (value - min) / (max - min) * (positionWidth - knobWidth);
            sliderValuePosition = Math.min(positionWidth - knobWidth, sliderValuePosition) + 0;
            sliderValuePosition = Math.max(0, sliderValuePosition);
        }

        if (knobBefore != null) {
            // The fill starts 10 units in, is raised by 3, and runs to the travel position plus
            // half the 20-unit knob width.
            knobBefore.draw(batch, x + 10, 3 + y + (int) ((height - knobBefore.getMinHeight()) * .5f), (int) (sliderValuePosition + knobHeightHalf), knobBefore.getMinHeight());
        }
        if (knob != null) {
            // The knob is drawn 5 units left of the travel position and centred vertically; the
            // coordinates are truncated to whole units.
            knob.draw(batch, (int) (x + sliderValuePosition - 5), (int) (y + ((height - knobHeight) * .5f)), knob.getMinWidth(), knobHeight);
        }
    }
}
