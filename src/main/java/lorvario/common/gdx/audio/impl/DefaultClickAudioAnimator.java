/*
 * Plays a click sound whenever the click manager reports a click. It registers itself as a
 * listener in init and removes itself in destroy. The sound is chosen per click: none if the click
 * is marked noSound, otherwise the click's own sound id or the default button sound, and the
 * locked-component sound when the clicked actor is a locked ModelAwareComponent.
 */
package lorvario.common.gdx.audio.impl;

import com.badlogic.gdx.scenes.scene2d.Actor;

import lorvario.common.gdx.ClickManager;
import lorvario.common.gdx.ClickManager.ClickInfo;
import lorvario.common.gdx.ClickManager.Listener;
import lorvario.common.gdx.annotations.Info;
import lorvario.common.gdx.audio.GdxAudioManager;
import lorvario.common.gdx.api.audio.impl.SoundSettingsInfo;
import lorvario.common.gdx.scenes.scene2d.ui.components.ModelAwareComponent;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.bean.impl.GenericBean;

public class DefaultClickAudioAnimator extends GenericBean implements Listener {

    @Autowired
    public ClickManager clickManager;
    @Autowired
    public GdxAudioManager gdxAudioManager;
    @Info
    public SoundSettingsInfo soundSettingsInfo;

    @Override
    public void init() {
        super.init();
        clickManager.listeners().add(this);
    }

    @Override
    public void destroy() {
        clickManager.listeners().remove(this);
        super.destroy();
    }

    @Override
    public void onClick(Actor actor, float x, float y, ClickInfo info) {
        if (!info.noSound) {
            String soundId;
            if (info.soundId == null) {
                soundId = soundSettingsInfo.buttonClickSoundId;
            } else {
                soundId = info.soundId;
            }
            // The locked sound replaces even an explicit soundId: a locked component clicked with
            // soundId "tap" plays lockedComponentClickSoundId.
            if (actor instanceof ModelAwareComponent) {
                if (((ModelAwareComponent) actor).locked) {
                    soundId = soundSettingsInfo.lockedComponentClickSoundId;
                }
            }
            // An empty or null id, for example an unset setting, plays nothing.
            if (!StringHelper.isEmpty(soundId)) {
                gdxAudioManager.playSound(soundId);
            }
        }

    }
}
