/*
 * Plays sounds and music through libGDX and keeps audio settings in the preferences API. Sounds
 * are loaded on first use and cached by id. One-shot plays are capped per sound by tracking end
 * times and return null, while pooled plays return a SoundPlay that stays in a list until
 * stopSound returns it to the pool. Music changes go through a command manager driven by game
 * time, with a fade-out command queued ahead of a fade-in command. init must run first, since it
 * creates that manager and fills in the settings defaults; destroy disposes the cached sounds and
 * saves the settings.
 */
package lorvario.common.gdx.api.audio.impl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;

import lorvario.common.api.info.InfoApi;
import lorvario.common.api.system.SystemApi;
import lorvario.common.gdx.GdxContextGame;
import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.annotations.Info;
import lorvario.common.gdx.annotations.Preferences;
import lorvario.common.gdx.api.AbstractGdxApi;
import lorvario.common.gdx.api.audio.AudioApi;
import lorvario.common.gdx.api.audio.AudioApi$Listener;
import lorvario.common.gdx.api.audio.SoundPlay;
import lorvario.common.gdx.api.file.FileApi;
import lorvario.common.gdx.api.preferences.PreferencesApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.Callable;
import lorvario.util.lang.StringHelper;
import cm.common.util.impl.ArrayMap;
import lorvario.util.lang.pool.Pool;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryImpl;
import lorvario.util.reflect.ReflectHelper;
import lorvario.util.time.CommandManager;
import lorvario.util.time.Time;
import lorvario.util.time.Time;
import lorvario.util.time.TimeLog;
import lorvario.util.time.TimeLog;
import lorvario.util.time.impl.CommandManagerImpl;

public class AudioApiImpl extends AbstractGdxApi implements AudioApi {

	@Autowired
	public FileApi fileApi;

	@Autowired
	public GdxContextGame game;

	@Autowired
	public InfoApi infoApi;
	/**
	 * The single loaded music; PlayMusicCommand creates it and StopMusicCommand clears it, and it
	 * is null while none is loaded.
	 */
	Music music;

	CommandManager musicCommandManager;
	/**
	 * Last requested music id and loop flag, kept even while music is muted; stopMusic clears the
	 * id.
	 */
	String musicId;
	boolean musicLoop;

	@Autowired
	public PreferencesApi preferencesApi;

	@Preferences
	public GdxAudioSettings settings;

	@Autowired
	public Pool<SoundPlay> soundPlayPool;

	@Info(optional = true)
	public SoundSettingsInfo soundSettingsInfo;

	@Autowired
	public SystemApi systemApi;
	public String musicFileExtension = ".ogg";
	public String musicFilePrefix = "music/";
	public String soundFileExtension = ".ogg";
	/**
	 * Optional factory from sound id to file, consulted first in loadSound; a null result falls
	 * back to the prefix path.
	 */
	public Callable.CRP<FileHandle, String> soundFileHandleFactory;
	/**
	 * Class name read from a system property; init instantiates it only when no factory was
	 * injected.
	 */
	public String soundFileHandleFactoryClassName = System
			.getProperty("gdxAudioManager.soundFileHandleFactoryClassName");

	public String soundFilePrefix = "sounds/";

	Registry<AudioApi$Listener> listeners = new RegistryImpl<AudioApi$Listener>();
	/**
	 * Loaded sounds by id, filled by loadSound and emptied in destroy.
	 */
	ArrayMap<String, AudioApiImpl$SoundInfo> sounds = new ArrayMap<String, AudioApiImpl$SoundInfo>(String.class,
			AudioApiImpl$SoundInfo.class, false, 128);
	/**
	 * Active pooled plays in start order; pauseSounds and resumeSounds walk this list, and
	 * stopSound removes from it.
	 */
	ArrayList<SoundPlay> soundPlayList = new ArrayList<SoundPlay>();

	/**
	 * Adds the sound extension only when the id has no dot: with the defaults "click" gives
	 * "click.ogg", while "click.wav" is kept.
	 */
	private String getSoundFileName(String soundId) {
		return soundId.indexOf('.') == -1 ? soundId + soundFileExtension : soundId;
	}

	/**
	 * Uses the global sound volume times the play's own, so 0.5 * 0.8 gives 0.4. The id returned
	 * by Sound.play or Sound.loop is stored for later stop calls.
	 */
	private void playSound(SoundPlay item) {
		float volume = settings.soundsVolume * item.volume;
		if (item.loop) {
			item.id = item.sound.loop(volume);
		} else {
			item.id = item.sound.play(volume);
		}
	}

	@Override
	public void destroy() {
		stopMusic();
		// disposing sounds
		for (int i = 0, len = sounds.size; i < len; i++) {
			AudioApiImpl$SoundInfo info = sounds.values[i];
			info.sound.dispose();
		}
		sounds.clear();
		// Saves the current volumes and mute flags so the next init restores them.
		preferencesApi.saveEntity(settings);
		super.destroy();
	}

	@Override
	public void fadeMusicVolume(final float volumeFrom, final float volumeTo, final float duration) {
		// Skipped when music is muted or none is loaded.
		if (!isMuteMusic() && music != null) {

			// Time listener that moves the volume linearly and removes itself once the elapsed
			// time reaches the duration. From 0 to 1 over 2 seconds, 0.5 seconds in gives 0.25. A
			// zero duration sets the target on the first update.
			Time.Listener timeListener = new Time.Listener() {

				float timeElapsed = 0;

				@Override
				public void update(Time time) {
					timeElapsed += time.getDt();
					if (timeElapsed >= duration) {
						music.setVolume(volumeTo);
						time.listeners().remove(this);
					} else {
						float volume = volumeFrom + (volumeTo - volumeFrom) * timeElapsed / duration;
						music.setVolume(volume);
					}
				}
			};
			game.time().listeners().add(timeListener);
		}
	}

	@Override
	public String getMusicId() {
		return musicId;
	}

	@Override
	public float getMusicVolume() {
		return settings.musicVolume;
	}

	/**
	 * Loads on a miss, so callers get a cached entry for any id that loads.
	 */
	protected AudioApiImpl$SoundInfo getSoundInfo(String id) {
		AudioApiImpl$SoundInfo info = sounds.get(id);
		if (info == null) {
			loadSound(id);
			info = sounds.get(id);
		}
		return info;
	}

	@Override
	public SoundSettingsInfo getSoundSettingsInfo() {
		return soundSettingsInfo;
	}

	@Override
	public float getSoundsVolume() {
		return settings.soundsVolume;
	}

	@Override
	public void init() {

		// Music fades advance with game time through this manager.
		musicCommandManager = new CommandManagerImpl(game.time());
		// Falls back to default settings when none are saved.
		settings = preferencesApi.loadEntity(GdxAudioSettings.class);
		if (settings == null) {
			settings = new GdxAudioSettings();
		}
		if (soundSettingsInfo == null) {
			soundSettingsInfo = new SoundSettingsInfo();
		}
		// An injected factory takes precedence over the system property.
		if (soundFileHandleFactory == null && !StringHelper.isEmpty(soundFileHandleFactoryClassName)) {
			soundFileHandleFactory = ReflectHelper.newInstance(Callable.CRP.class, soundFileHandleFactoryClassName);
		}
		super.init();
	}

	@Override
	public boolean isMuteMusic() {
		return settings.muteMusic;
	}

	@Override
	public boolean isMuteSounds() {
		return settings.muteSounds;
	}

	@Override
	public Registry<AudioApi$Listener> listeners() {
		return listeners;
	}

	@Override
	public Sound loadSound(String id) {
		// A cached id returns at once, without notifying listeners again.
		AudioApiImpl$SoundInfo info = sounds.get(id);
		if (info != null) {
			return info.sound;
		}

		// loading
		TimeLog.Event loadEvent = TimeLog.enabled() ? TimeLog.begin("loadSound: " + id) : null;
		FileHandle fileHandle = null;
		if (soundFileHandleFactory != null) {
			fileHandle = soundFileHandleFactory.call(id);
		}
		if (fileHandle == null) {
			fileHandle = fileApi.getAsset(soundFilePrefix + getSoundFileName(id));
		}
		assert fileHandle != null;

		info = new AudioApiImpl$SoundInfo(this);
		info.id = id;
		info.sound = Gdx.audio.newSound(fileHandle);
		info.assetFileInfo = fileApi.findAssetFileInfo(fileHandle);
		// Duration is the asset length divided by soundLengthDurationDivider, so 20000 / 10000
		// gives 2. Without asset info the default duration is used.
		if (info.assetFileInfo != null) {
			info.duration = info.assetFileInfo.length / this.soundSettingsInfo.soundLengthDurationDivider;
		} else {
			info.duration = this.soundSettingsInfo.soundDefaultDuration;
		}

		// Cached before listeners run, so a listener asking for the same id gets this entry.
		sounds.put(id, info);
		for (AudioApi$Listener listener : listeners) {
			listener.soundLoaded(info.sound, id);
		}
		if (TimeLog.enabled()) {
			TimeLog.end(loadEvent);
		}

		return info.sound;
	}

	@Override
	public void loopMusic(String id) {
		playMusic(id, true);
	}

	@Override
	public SoundPlay loopSound(String id) {
		return loopSound(id, 1);
	}

	@Override
	public SoundPlay loopSound(String id, float volume) {
		return playSound(id, true, volume, true);
	}

	@Override
	public void pauseSounds() {
		// Stops each pooled play by its id; resumeSounds later starts each one again under a new
		// id.
		for (SoundPlay item : soundPlayList) {
			item.sound.stop(item.id);
		}
	}

	@Override
	public void playMusic(String id) {
		playMusic(id, false);
	}

	void playMusic(final String id, final boolean loop) {
		assert GdxHelper.isGdxThread();
		assert id != null;
		// Remembered even when muted, so setMusicVolume can start this music later.
		this.musicId = id;
		this.musicLoop = loop;
		if (!isMuteMusic()) {
			// Drops pending play commands so only the newest request starts. The stop command is
			// queued before the play command because PlayMusicCommand.start expects no music to be
			// loaded.
			musicCommandManager.removeCommands(AudioApiImpl$PlayMusicCommand.class);
			musicCommandManager.addCommand(new AudioApiImpl$StopMusicCommand(this));
			musicCommandManager.addCommand(new AudioApiImpl$PlayMusicCommand(this, id, loop));
		}
	}

	@Override
	public SoundPlay playSound(String id) {
		return playSound(id, false, 1, false);
	}

	@Override
	public SoundPlay playSound(String id, float volume) {
		return playSound(id, false, volume, false);
	}

	/**
	 * Returns null when sounds are muted or the play is not pooled, so playSound gives null while
	 * playSoundResult and loopSound give a SoundPlay.
	 */
	protected SoundPlay playSound(String id, boolean loop, float volume, boolean pooled) {
		SoundPlay result = null;
		if (!isMuteSounds()) {
			AudioApiImpl$SoundInfo info = getSoundInfo(id);
			// Pooled plays are not counted against maxSameSoundsPlay, and the caller must hand the
			// SoundPlay back through stopSound.
			if (pooled) {
				result = soundPlayPool.get();
				soundPlayList.add(result);
				result.sound = info.sound;
				result.volume = volume;
				result.loop = loop;
				playSound(result);
			} else {
				// A one-shot play is dropped while maxSameSoundsPlay copies of this sound are
				// still within their estimated duration; with a cap of 3 and 3 running, nothing
				// plays.
				int soundsPlaying = info.getPlayingSoundCount();
				if (soundsPlaying < soundSettingsInfo.maxSameSoundsPlay) {
					info.sound.play(settings.soundsVolume * volume);
					info.playbackStarted();
				}
			}
		}
		return result;
	}

	@Override
	public SoundPlay playSoundResult(String id) {
		return playSound(id, false, 1, true);
	}

	@Override
	public void resumeSounds() {
		for (SoundPlay item : soundPlayList) {
			playSound(item);
		}
	}

	@Override
	public void setMusicVolume(final float volume) {

		settings.musicVolume = volume;
		// Applies at once to loaded music; with none loaded but an id remembered, playMusic is
		// called to start it.
		if (music != null) {
			music.setVolume(settings.musicVolume);
		} else if (musicId != null) {
			playMusic(musicId, musicLoop);
		}
	}

	@Override
	public void setMuteMusic(boolean muteMusic) {
		// XOR is true only on a real change, so repeated calls fire no event.
		if (settings.muteMusic ^ muteMusic) {
			settings.muteMusic = muteMusic;
			if (music != null) {
				if (muteMusic) {
					// Pause keeps the playback position for when music is unmuted.
					music.pause();
				} else {
					music.play();
				}
			}
			fireEvent(AudioApi.EVENT_MUSIC_MUTE_CHANGED);
		}
	}

	@Override
	public void setMuteSounds(boolean muteSounds) {
		// Fires the event only on a real change, and sounds already playing are left alone.
		if (settings.muteSounds ^ muteSounds) {
			settings.muteSounds = muteSounds;
			fireEvent(AudioApi.EVENT_SOUNDS_MUTE_CHANGED);
		}
	}

	@Override
	public void setSoundsVolume(float volume) {
		// Read at each later play, so sounds already playing keep their volume.
		settings.soundsVolume = volume;
	}

	@Override
	public void stopMusic() {
		// Clearing the id makes getMusicId return null and keeps setMusicVolume from restarting
		// music.
		musicId = null;
		// Pending commands are dropped before the fade-out is queued.
		musicCommandManager.removeAll();
		musicCommandManager.addCommand(new AudioApiImpl$StopMusicCommand(this));
	}

	@Override
	public void stopSound(SoundPlay item) {
		// The item must come from a pooled play still in the list. It is stopped, reset and
		// returned to the pool, so the caller must not reuse it.
		assert soundPlayList.contains(item);
		soundPlayList.remove(item);
		item.sound.stop(item.id);
		item.reset();
		soundPlayPool.put(item);
	}
}
