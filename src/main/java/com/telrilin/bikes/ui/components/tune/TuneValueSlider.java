/*
 * Horizontal slider that draws itself with fixed insets instead of the library layout. The
 * background spans the full width, the filled part starts 10 in from the left, and the knob counts
 * as 20 wide. The constructor sets min and max both to 0 with a 0.001 step, and while they stay
 * equal, draw uses the library knob position.
 */
package com.telrilin.bikes.ui.components.tune;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class TuneValueSlider extends Slider {

    public TuneValueSlider(Slider.SliderStyle style) {
        super(0, 0, 0.001f, false, style);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        ProgressBar.ProgressBarStyle style = getStyle();
        boolean isDisabled = isDisabled();
        Drawable knob = isDisabled && style.disabledKnob != null ? style.disabledKnob : style.knob;
        Drawable bg = isDisabled && style.disabledBackground != null ? style.disabledBackground : style.background;
        Drawable knobBefore = isDisabled && style.disabledKnobBefore != null ? style.disabledKnobBefore : style.knobBefore;
        Color color = getColor();
        float x = getX();
        float y = getY();
        float w = getWidth();
        float h = getHeight();
        float knobHeight = knob == null ? 0 : knob.getMinHeight();
        float knobWidth = knob == null ? 0 : 20;
        float value = getVisualValue();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        bg.draw(batch, x, y + (int) ((h - bg.getMinHeight()) * 0.5f), w, bg.getMinHeight());
        // The track is 16 narrower than the actor. Example: w of 216 gives a track of 200 and,
        // with a knob, a travel of 180; a value halfway through the range gives position 90 and a
        // filled bar 10 + 90 = 100 wide.
        float trackWidth = w - 16;
        float knobWidthHalf = 0;
        float min = getMinValue(), max = getMaxValue();
        float position = getKnobPosition();
        // Skipping equal min and max avoids dividing by zero in the ratio.
        if (min != max) {
            knobWidthHalf = knobWidth * 0.5f;
            position = Math.max(0f, Math.min(trackWidth - knobWidth, (value - min) / (max - min) * (trackWidth - knobWidth)) + 0f);
        }
        if (knobBefore != null) {
            knobBefore.draw(batch, x + 10, 3 + y + (int) ((h - knobBefore.getMinHeight()) * 0.5f), (int) (knobWidthHalf + position), knobBefore.getMinHeight());
        }
        if (knob != null) {
            // The knob is drawn 5 left of the position, centred vertically, at its own minimum
            // width.
            knob.draw(batch, (int) (position + x - 5), (int) ((h - knobHeight) * 0.5f + y), knob.getMinWidth(), knobHeight);
        }
    }
}
