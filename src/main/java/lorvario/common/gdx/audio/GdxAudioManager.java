package lorvario.common.gdx.audio;

import com.badlogic.gdx.audio.Sound;

import lorvario.util.lang.bean.IBean;
import lorvario.util.lang.event.EventHelper;
import lorvario.util.lang.registry.Registry;

/**
 * Audio manager contract
 */
public interface GdxAudioManager extends IBean {


	/**
	 * Volume range shared by music and sounds, from silent to full.
	 */
	public static final float MAX_VOLUME = 1f;
	public static final float MIN_VOLUME = 0f;

	static final String EVENT_PREFIX = EventHelper.getEventPrefix(GdxAudioManager.class);

	/**
	 * String event ids matching the Event constants, each carrying the prefix built for this
	 * interface.
	 */
	public static final String EVENT_SOUNDS_MUTE_CHANGED = EVENT_PREFIX + "EVENT_SOUNDS_MUTE_CHANGED";
	public static final String EVENT_MUSIC_MUTE_CHANGED = EVENT_PREFIX + "EVENT_MUSIC_MUTE_CHANGED";

	public enum Event {
		SOUNDS_MUTE_CHANGED, MUSIC_MUTE_CHANGED
	}

	/**
	 * Play music once
	 *
	 * @param id file id
	 */
	public void playMusic(String id);

	/**
	 * Play music and repeat infinitely
	 *
	 * @param id file id
	 */
	public void loopMusic(String id);

	/**
	 * Stops whatever music is playing.
	 */
	public void stopMusic();


	/**
	 * Play sound once
	 *
	 * @param id file id
	 */
	public SoundPlay playSound(String id);


	/**
	 * Play sound once
	 *
	 * @param id   file id
	 * @param lead sound
	 */
	public SoundPlay playSound(String id, float lead);

	/**
	 * Play sound once and return smart Sound containing either sound to be play (if sounds not mute) or null
	 *
	 * @param id file id
	 * @return SoundPlay
	 */
	public SoundPlay playSoundResult(String id);


	/**
	 * Loop sound infinitely
	 *
	 * @param id file id
	 * @return SoundPlay
	 */
	public SoundPlay loopSound(String id);

	/**
	 * Loop sound infinitely
	 *
	 * @param id   file id
	 * @param lead sound
	 * @return SoundPlay
	 */
	public SoundPlay loopSound(String id, float lead);

	/**
	 * Stop sound play
	 *
	 * @param soundPlay sound play
	 */
	public void stopSound(SoundPlay soundPlay);

	/**
	 * Load sound but not play it.
	 *
	 * @return return sound object
	 */
	public Sound loadSound(String id);

	/**
	 * Pauses all sounds; resumeSounds is its counterpart.
	 */
	public void pauseSounds();

	public void resumeSounds();

	/**
	 * @return music mute state
	 */
	public boolean isMuteMusic();

	/**
	 * @return sounds mute state
	 */
	public boolean isMuteSounds();

	/**
	 *
	 * @param mute true to mute music
	 */
	public void setMuteMusic(boolean mute);

	/**
	 *
	 * @param mute true to mute sounds
	 */
	public void setMuteSounds(boolean mute);

	/**
	 * @return music current volume
	 */

	public float getMusicVolume();

	/**
	 * @param f Music volume
	 */
	public void setMusicVolume(float f);

	/**
	 *
	 * @return sound current volume
	 */
	public float getSoundsVolume();

	/**
	 *
	 * @param f Set current sound volume
	 */
	public void setSoundsVolume(float f);


	/**
	 * Fade music volume
	 *
	 * @param fromVolume volume to fade from
	 * @param toVolume   volume to fade out to
	 * @param duration   fade duration
	 */
	public void fadeMusicVolume(float fromVolume, float toVolume, float duration);

	/**
	 * @return id for playing music or null
	 */
	public String getMusicId();

	/**
	 * Receives a callback each time a sound finishes loading.
	 */
	public interface Listener {
		/**
		 * Called when a sound has been loaded
		 * @param sound loaded
		 * @param id
		 */
		public void soundLoaded(Sound sound, String id);
	}

	/**
	 * Registry where Listener instances are added and removed.
	 */
	public Registry<GdxAudioManager.Listener> listeners();
}
