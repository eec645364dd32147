/*
 * Click listener that plays a click sound through the audio API. It uses the sound set by
 * setSoundId, or else the configured button click sound. A target that is a locked
 * ModelAwareComponent uses the locked-component sound instead, and an empty or null id plays
 * nothing.
 */
package lorvario.common.gdx.api.audio.impl;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import lorvario.common.gdx.annotations.Info;
import lorvario.common.gdx.api.audio.AudioApi;
import lorvario.common.gdx.scenes.scene2d.ui.components.ModelAwareComponent;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.StringHelper;

@Bean(singleton = false)
public class DefaultClickSoundEffect extends ClickListener {
	@Autowired
	public AudioApi gdxAudioManager;
	@Info
	public SoundSettingsInfo soundSettingsInfo;

	private String soundId = null;

	@Override
	public void clicked(InputEvent event, float x, float y) {
		Actor target = event.getListenerActor();
		String soundIdToPlay = this.soundId;
		if (soundIdToPlay == null) {
			soundIdToPlay = soundSettingsInfo.buttonClickSoundId;
		}
		if (target instanceof ModelAwareComponent) {
			// Being locked overrides even an explicitly set sound id.
			if (((ModelAwareComponent) target).locked) {
				soundIdToPlay = soundSettingsInfo.lockedComponentClickSoundId;
			}
		}
		if (!StringHelper.isEmpty(soundIdToPlay)) {
			gdxAudioManager.playSound(soundIdToPlay);
		}
	}

	public void setSoundId(String id) {
		this.soundId = id;
	}
}
