/*
 * A timed fade-out. Over musicFadeOutDuration the value passed to music.a falls from the settings
 * volume toward zero. When finished, it releases the music and clears the shared field, so a
 * following PlayMusicCommand finds it empty.
 */
package lorvario.common.gdx.audio.impl;

import lorvario.util.time.Command;
import lorvario.util.time.Time;

class GdxAudioManagerImpl$StopMusicCommand extends Command.Temporal {
	final GdxAudioManagerImpl manager;
	
	public GdxAudioManagerImpl$StopMusicCommand(GdxAudioManagerImpl manager) {
		super(manager.soundSettingsInfo.musicFadeOutDuration);
		this.manager = manager;
	}

	@Override
	public void start(Time time) {
		super.start(time);
	}

	@Override
	protected void update(float alpha) {
		if (manager.music == null) {
			// With no music there is nothing to fade, so the command ends at once.
			finish();
		} else {
			// At alpha 0.25 with musicVolume 0.8 this gives 0.6.
			float volume = (1 - alpha) * manager.settings.musicVolume;
			manager.music.a(volume);
			if (isFinished()) {
				manager.music.c();
				manager.music.dispose();
				manager.music = null;
			}
		}
	}
}
