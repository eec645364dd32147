/*
 * Holds one pooled sound playback: its sound, playback id, volume multiplier and loop flag.
 */
package lorvario.common.gdx.api.audio;

import com.badlogic.gdx.audio.Sound;

import lorvario.context.impl.annotations.Bean;

@Bean(singleton = false)
public class SoundPlay {

	public long id;

	public boolean loop;

	public Sound sound;

	public float volume = 1;

	public void reset() {
		sound = null;
		id = 0;
		volume = 1;
		loop = false;
	}

}
