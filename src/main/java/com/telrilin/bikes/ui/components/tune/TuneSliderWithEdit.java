/*
 * Tuning slider with an extra edit button that opens the platform text-input prompt for typing an
 * exact value. The prompt title is the localized name of the slider's model, and its default text
 * is the current slider value with three decimals. Accepted input is set on the slider and then
 * announced through changed(). The selection flag only records state for Selectable users and does
 * not change the view.
 */
package com.telrilin.bikes.ui.components.tune;

import cm.common.gdx.api.input.NoOpLogger;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Selectable;
import cm.common.util.lang.Dumper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Region;

public final class TuneSliderWithEdit extends TuningSlider implements Selectable {
    private ImageButton editButton = Widgets.newImageButtonOn(this, Region.controls.small_button, Region.controls.icon_edit).align(frame, CreateHelper.Align.OUTSIDE_RIGHT_BOTTOM, 2, -5).size(71, 71).centerOrigin().done();
    private boolean selected;

    public TuneSliderWithEdit(Slider.SliderStyle sliderStyle) {
        super(sliderStyle);
        editButton.addListener(new Click() {
            @Override
            public void click() {
                Gdx.input.getTextInput(new NoOpLogger() {
                    @Override
                    public void input(String value) {
                        // accept a comma as decimal separator
                        value = value.replace(',', '.');
                        // For example "1,25" becomes "1.25" and parses to 1.25; this also covers
                        // the comma that String.format may put in the default text under some
                        // locales.
                        float number = Dumper.parseFloat(value);
                        // Text that parses to NaN is dropped: the value stays the same and
                        // changed() is not called.
                        if (!Float.isNaN(number)) {
                            setSliderValue(number);
                            changed();
                        }
                    }
                }, LocaleManager.getString(model.name), String.format("%.3f", valueSlider.getValue()), "");
            }
        });
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
