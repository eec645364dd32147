package lorvario.common.gdx.api.audio;

import com.badlogic.gdx.audio.Sound;

import lorvario.common.gdx.api.GdxApi;
import lorvario.common.gdx.api.audio.impl.SoundSettingsInfo;
import lorvario.util.lang.event.EventHelper;
import lorvario.util.lang.registry.Registry;

public interface AudioApi extends GdxApi {

	/**
	 * Shared volume range for music and sounds; GdxAudioSettings limits its stored volumes to the
	 * same 0..1.
	 */
	float MAX_VOLUME = 1;
	float MIN_VOLUME = 0;

	String EVENT_PREFIX = EventHelper.getEventPrefix(AudioApi.class);
	String EVENT_SOUNDS_MUTE_CHANGED = EVENT_PREFIX + "EVENT_SOUNDS_MUTE_CHANGED";
	String EVENT_MUSIC_MUTE_CHANGED = EVENT_PREFIX + "EVENT_MUSIC_MUTE_CHANGED";

	/**
	 * The implementation does nothing while music is muted or no track is loaded.
	 */
	void fadeMusicVolume(float volumeFrom, float volumeTo, float duration);

	String getMusicId();

	float getMusicVolume();

	SoundSettingsInfo getSoundSettingsInfo();

	float getSoundsVolume();

	boolean isMuteMusic();

	boolean isMuteSounds();

	Registry<AudioApi$Listener> listeners();

	Sound loadSound(String soundId);

	/**
	 * Starts looping a music, replacing the current one.
	 */
	void loopMusic(String musicId);

	/**
	 * Returns a handle that must be passed to stopSound to end the loop.
	 */
	SoundPlay loopSound(String soundId);

	SoundPlay loopSound(String soundId, float volume);

	void pauseSounds();

	void playMusic(String musicId);

	/**
	 * Plays a sound once.
	 */
	SoundPlay playSound(String soundId);

	/**
	 * Plays a sound once.
	 */
	SoundPlay playSound(String soundId, float volume);

	/**
	 * Unlike playSound, returns a handle while sounds are not muted, for use with stopSound.
	 */
	SoundPlay playSoundResult(String soundId);

	void resumeSounds();

	/**
	 * Sets volume level for the music, volume changed immediatelly
	 */
	void setMusicVolume(float volume);

	void setMuteMusic(boolean muteMusic);

	void setMuteSounds(boolean muteSounds);

	/** Sets volume for sounds started afterwards */
	void setSoundsVolume(float volume);

	void stopMusic();

	void stopSound(SoundPlay item);

}
