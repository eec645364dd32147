/*
 * Extends the tuning slider with an edit button that lets the user type an exact value. The typed
 * text is parsed, applied to the slider and passed to an optional manual-setup callback. The
 * selection flag only stores state for Selection users and changes nothing on screen.
 */
package com.telrilin.bikes.ui.components.tune;

import cm.common.gdx.api.input.TextInputAdapter;
import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;
import cm.common.util.Selection;
import lorvario.util.lang.StringHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Region;

public final class AutoTuningSlider extends TuningSlider implements Selection {

    private Callable.CPFloat manualSetupCall;
    private ImageButton editButton;
    private boolean selected;

    public AutoTuningSlider(Slider.SliderStyle style) {
        super(style);

        // Placed just outside the frame's bottom-right corner, 71 by 71, with a bounce effect.
        editButton = Create.imageButton(this, Region.controls.small_button, Region.controls.icon_edit)
                .align(frame, CreateHelper.Align.OUTSIDE_RIGHT_BOTTOM, 2, -5).size(71, 71).bounce().done();
        editButton.addListener(new Click() {
            @Override
            public final void click() {
                // Opens the platform's text-input dialog, titled with the localized setting name
                // and prefilled with the current slider value to three decimals.
                Gdx.input.getTextInput(new TextInputAdapter() {
                    @Override
                    public final void input(String s) {
                        // A comma decimal separator is accepted, so "1,250" parses as 1.25. This
                        // matters because String.format uses the default locale, which may itself
                        // print a comma.
                        final float newValue = (float) StringHelper.parseFloat(s.replace(',', '.'));
                        // A NaN result leaves both the slider and the callback untouched.
                        if (!Float.isNaN(newValue)) {
                            setSliderValue(newValue);
                            // The callback is optional; the slider value is set even when none is
                            // present.
                            if (manualSetupCall != null) {
                                manualSetupCall.call(newValue);
                            }
                        }
                    }
                }, LocaleApi.get(model.name), String.format("%.3f", valueSlider.getValue()), "");
            }
        });
    }

    @Override
    public final boolean isSelected() {
        return selected;
    }

    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
