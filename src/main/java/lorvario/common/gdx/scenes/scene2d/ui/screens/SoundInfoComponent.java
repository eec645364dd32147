/*
 * Shows and edits one sound entry as a table row: a label with the sound's ids, a disabled check
 * box, and a volume slider with a numeric label. Moving the slider writes the volume into the
 * model and refreshes the view. Clicking the check box writes the disabled flag. updateView copies
 * the model back into all of the controls.
 */
package lorvario.common.gdx.scenes.scene2d.ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Slider.ValueChangedListener;

import lorvario.common.gdx.annotations.GdxLabel;
import lorvario.common.gdx.api.audio.impl.SoundInfo;
import lorvario.common.gdx.scenes.scene2d.ui.components.ModelAwareComponent;

public class SoundInfoComponent extends ModelAwareComponent<SoundInfo> implements ValueChangedListener {

    /**
     * The model keeps volume as a fraction, and the controls show it on a 0 to 100 scale. A volume
     * of 0.35 becomes slider value 35 and label text 35.
     */
    private static final int VOLUME_SCALE = 100;
    private static final float STEP = 1;


    /**
     * The Label fields below are not constructed in this class, unlike the check box and the
     * slider.
     */
    public CheckBox disabledCheckBox;

    @GdxLabel
    public Label soundIdLabel;

    @GdxLabel
    public Label volumeLabel;

    public Slider volumeSlider;

    @Override
    public void init() {
        super.init();

        defaults().i(8);

        disabledCheckBox = new CheckBox("disabled", gdxHub.gdxFactory.getDefaultSkin());
        disabledCheckBox.setClickListener(this);

        volumeSlider = new Slider(0f, VOLUME_SCALE, STEP, gdxHub.gdxFactory.getDefaultSkin());
        volumeSlider.setValueChangedListener(this);

        add(soundIdLabel).h().j();
        add(disabledCheckBox).h();
        add(volumeLabel).i();
        row();
        add(volumeSlider).b(3).j().c();
    }

    @Override
    public void updateView() {
        super.updateView();
        if (model instanceof SoundInfo) {
            SoundInfo info = (SoundInfo) model;
            soundIdLabel.setText(info.id + " (" + model.soundId + ")");
        } else {
            soundIdLabel.setText(model.soundId);
        }
        volumeSlider.setValue(model.volume * VOLUME_SCALE);
        // The int cast truncates, so a volume of 0.357 shows as 35, not 36.
        volumeLabel.setText(String.valueOf((int) (model.volume * VOLUME_SCALE)));

        disabledCheckBox.setChecked(model.disabled);
    }

    @Override
    public void changed(Slider slider, float value) {
        // Reads the slider itself rather than the value argument, then divides by 100, so slider
        // value 80 stores 0.8.
        model.volume = slider.getValue() / VOLUME_SCALE;
        updateView();
    }

    @Override
    public void click(Actor actor, float x, float y) {
        super.click(actor, x, y);
        // Only the check box changes the model here. The view is not refreshed, since the box
        // already shows its new state.
        if (disabledCheckBox == actor) {
            model.disabled = disabledCheckBox.isChecked();
        }
    }
}
