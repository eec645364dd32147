/*
 * Plays short sounds and background music through libGDX and keeps the user's audio settings.
 * Sounds are loaded lazily into a map keyed by id. Fire-and-forget plays are throttled per sound
 * through SoundInfo end times, while looping or result-returning plays get a pooled SoundPlay
 * tracked in a list for stop, pause and resume. Music changes go through a command manager on the
 * game clock that queues a fade-out StopMusicCommand before a fade-in PlayMusicCommand; both
 * commands read and replace the shared music field. init must run before any playback, and destroy
 * saves the settings.
 */
package lorvario.common.gdx.audio.impl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;

import lorvario.common.gdx.AssetHelper;
import lorvario.common.gdx.GdxContextGame;
import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.annotations.Info;
import lorvario.common.gdx.annotations.Preferences;
import lorvario.common.gdx.api.InfoApi;
import lorvario.common.gdx.api.preferences.PreferencesApi;
import lorvario.common.gdx.audio.GdxAudioManager;
import lorvario.common.gdx.api.audio.SoundPlay;
import lorvario.common.gdx.api.audio.impl.SoundSettingsInfo;
import lorvario.common.gdx.impl.GdxFactoryImpl;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.Callable;
import lorvario.util.lang.StringHelper;
import cm.common.util.impl.ArrayMap;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.lang.pool.Pool;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryImpl;
import lorvario.util.reflect.ReflectHelper;
import lorvario.util.time.CommandManager;
import lorvario.util.time.Time;
import lorvario.util.time.TimeLog;
import lorvario.util.time.impl.CommandManagerImpl;

public class GdxAudioManagerImpl extends GenericBean implements GdxAudioManager {


    /**
     * ===================================================================
     * autowired
     * ===================================================================
     */
    @Autowired
    public GdxContextGame game;
    @Autowired
    public InfoApi infoApi;
    @Autowired
    public PreferencesApi preferencesApi;

    /*
     * ===================================================================
     * info
     * ===================================================================
     */
    @Info
    public SoundSettingsInfo soundSettingsInfo;
    

    /*
     * ===================================================================
     * state
     * ===================================================================
     */

    /** Event support. */
    Registry<Listener> listeners = new RegistryImpl();

    /**
     * path to fetch assets by default
     */
    public String soundFilePrefix = "sounds/";

    /**
     * default sound file extension
     */
    public String soundFileExtension = ".ogg";

    /**
     * path to fetch assets by default
     */
    public String musicFilePrefix = "music/";

    /**
     * default music file extension
     */
    public String musicFileExtension = ".ogg";

    /**
     * if specified, then the instance will be used to resolve sound assets
     */
    public Callable.CRP<FileHandle, String> soundFileHandleFactory;

    /**
     * Read from a system property. init instantiates it as the sound file handle factory only when
     * no factory was set directly and the name is not empty.
     */
    public String soundFileHandleFactoryClassName = System.getProperty("gdxAudioManager.soundFileHandleFactoryClassName");

    /**
     * Loaded sounds by id. Only loadSound fills it, and destroy empties it after disposing each
     * Sound.
     */
    ArrayMap<String, GdxAudioManagerImpl$SoundInfo> sounds = new ArrayMap(String.class, GdxAudioManagerImpl$SoundInfo.class, false, 128);
    /**
     * Active SoundPlay objects from looping or result plays. stopSound removes them and returns
     * them to the pool, and pauseSounds and resumeSounds walk over them.
     */
    ArrayList<SoundPlay> soundPlayList = new ArrayList();

    /*
     * ======================================================
     * Music
     * ======================================================
     */

    Music music;
    /**
     * Runs the music stop and play commands in the order queued; it is created in init on the game
     * clock.
     */
    CommandManager musicCommandManager;
    /** last requested music (it may be not current music if transition is in progress) */
    String musicId;


    /** loop flag of the last requested music */
    boolean musicLoop;

    @Preferences
    public GdxAudioSettings settings;

    @Autowired
    public Pool<SoundPlay> soundPlayPool;


    /*
     * ===================================================================
     * Implementation
     * ===================================================================
     */

    @Override
    public void init() {
        // Must be created first, since playMusic and stopMusic, including the call in destroy, use
        // it.
        musicCommandManager = new CommandManagerImpl(game.time());

        // A default settings object is used when nothing was stored yet.
        settings = preferencesApi.loadEntity(GdxAudioSettings.class);
        if (settings == null) {
            settings = new GdxAudioSettings();
        }

        // The commands and SoundInfo read fade durations, maxSameSoundsPlay and duration values
        // from this, so it must be set before any playback.
        soundSettingsInfo = infoApi.getInfo(SoundSettingsInfo.class);

        if (soundFileHandleFactory == null && !StringHelper.isEmpty(soundFileHandleFactoryClassName)) {
            soundFileHandleFactory = ReflectHelper.newInstance(Callable.CRP.class, soundFileHandleFactoryClassName);
        }

        super.init();
    }

    @Override
    public void destroy() {
        // stopMusic only clears musicId and queues a fade-out command; it does not release the
        // music itself.
        stopMusic();

        // Every loaded Sound is disposed before the map is cleared, so a later play would load it
        // again.
        for (int i = 0, n = sounds.size; i < n; i++) {
            sounds.values[i].sound.dispose();
        }
        sounds.clear();

        preferencesApi.saveEntity(settings);

        super.destroy();
    }

    @Override
    public void setMuteSounds(boolean muteSounds) {
        // XOR makes this act only on a real change, so the event fires once per change and not for
        // a repeated value.
        if (settings.muteSounds ^ muteSounds) {
            settings.muteSounds = muteSounds;
            fireEvent(EVENT_SOUNDS_MUTE_CHANGED);
        }
    }

    @Override
    public boolean isMuteSounds() {
        return settings.muteSounds;
    }

    @Override
    public void setMuteMusic(boolean muteMusic) {
        if (settings.muteMusic ^ muteMusic) {
            settings.muteMusic = muteMusic;
            // Existing music gets music.b on mute and music.a on unmute. With no music, only the
            // flag and the event change.
            if (music != null) {
                if (muteMusic) {
                    music.b();
                } else {
                    music.a();
                }
            }
            fireEvent(EVENT_MUSIC_MUTE_CHANGED);
        }
    }


    @Override
    public boolean isMuteMusic() {
        return settings.muteMusic;
    }

    /*
     * ===================================================================
     * Sounds playback
     * ===================================================================
     */

    protected SoundPlay playSound(String soundId,
            boolean loop, float volume, boolean result) {
        // Returns null when sounds are muted or result is false. Only the result path yields a
        // pooled SoundPlay, which must go back through stopSound to return to the pool.
        SoundPlay soundPlay = null;

        if (!isMuteSounds()) {
            // Loads the sound on first use, so the first play of an id pays the file load cost.
            GdxAudioManagerImpl$SoundInfo soundInfo = getSoundInfo(soundId);

            if (result) {
                soundPlay = soundPlayPool.get();
                soundPlayList.add(soundPlay);
                soundPlay.sound = soundInfo.sound;
                soundPlay.volume = volume;
                soundPlay.loop = loop;

                playSound(soundPlay);
            } else {
                // Throttles fire-and-forget plays. With maxSameSoundsPlay 3 and three end times
                // still ahead, a fourth request is dropped silently.
                int playingSoundCount = soundInfo.getPlayingSoundCount();
                if (playingSoundCount < soundSettingsInfo.maxSameSoundsPlay) {
                    // Effective volume is the settings level times the caller's volume; for
                    // example, 0.5 times 0.8 gives 0.4.
                    soundInfo.sound.a(settings.soundsVolume * volume);
                    soundInfo.playbackStarted();
                }
            }
        }

        return soundPlay;
    }

    private void playSound(SoundPlay soundPlay) {
        float volume = settings.soundsVolume * soundPlay.volume;
        // The loop flag chooses sound.b or sound.a. The returned value becomes the play id that
        // stopSound and pauseSounds pass back to sound.a.
        soundPlay.id = soundPlay.loop ? soundPlay.sound.b(volume) : soundPlay.sound.a(volume);
    }

    /**
     * @param soundId
     * @param volume 0-1
     */
    @Override
    public SoundPlay playSound(String soundId, float volume) {
        // This path never keeps a SoundPlay, so it always returns null and is subject to the
        // per-sound limit.
        return playSound(soundId, false, volume, false);
    }

    /**
     * @param soundId
     */
    @Override
    public SoundPlay playSound(String soundId) {
        return playSound(soundId, false, 1, false);
    }

    @Override
    public SoundPlay loopSound(String soundId) {
        return loopSound(soundId, 1);
    }

    @Override
    public SoundPlay loopSound(String soundId, float volume) {
        // Unless sounds are muted, looping plays take the pooled, tracked path, so the caller can
        // stop them later.
        return playSound(soundId, true, volume, true);
    }

    @Override
    public SoundPlay playSoundResult(String soundId) {
        return playSound(soundId, false, 1, true);
    }

    @Override
    public void stopSound(SoundPlay soundPlay) {
        if (soundPlay == null) {
            return;
        }
        // Removing the play from the list before reset ensures pause and resume no longer visit an
        // object that is back in the pool.
        assert soundPlayList.contains(soundPlay);
        soundPlayList.remove(soundPlay);
        soundPlay.sound.a(soundPlay.id);
        soundPlay.reset();
        soundPlayPool.put(soundPlay);
    }

    @Override
    public Sound loadSound(String soundId) {
        // Sounds are cached by id, so a repeat call returns the same Sound without touching files.
        GdxAudioManagerImpl$SoundInfo soundInfo = sounds.get(soundId);
        if (soundInfo == null) {
            if (TimeLog.enabled()) {
                TimeLog.begin("loadSound: " + soundId);
            }

            FileHandle fileHandle = null;
            // A configured factory gets the first chance to resolve the file. When it returns
            // null, the default prefix and file name are used.
            if (soundFileHandleFactory != null) {
                fileHandle = soundFileHandleFactory.call(soundId);
            }

            if (fileHandle == null) {
                fileHandle = GdxFactoryImpl.getFileHandle(getSoundFileName(soundId), soundFilePrefix);
            }

            assert fileHandle != null;

            soundInfo = new GdxAudioManagerImpl$SoundInfo(this);
            soundInfo.id = soundId;
            soundInfo.sound = Gdx.audio.newSound(fileHandle);
            soundInfo.assetFileInfo = AssetHelper.getInstance().findAssetFileInfo(fileHandle);

            if (soundInfo.assetFileInfo != null) {
                // Duration is estimated from the asset file length; for example, length 44100 with
                // divider 44100 gives 1.0. Without asset info, the configured default duration is
                // used.
                soundInfo.duration = soundInfo.assetFileInfo.length
                        / soundSettingsInfo.soundLengthDurationDivider;
            } else {
                soundInfo.duration = soundSettingsInfo.soundDefaultDuration;
            }
            // The entry is stored before listeners run, so a loadSound call from a listener
            // returns the cached Sound.
            sounds.put(soundId, soundInfo);

            for (Listener listener : listeners) {
                listener.soundLoaded(soundInfo.sound, soundId);
            }

            if (TimeLog.enabled()) {
                TimeLog.end();
            }
        }
        return soundInfo.sound;
    }

    private String getSoundFileName(String soundId) {
        // An id containing any dot is taken as a full file name. For example, click becomes
        // click.ogg, while click.wav is kept.
        return soundId.indexOf('.') == -1 ? soundId + soundFileExtension : soundId;
    }

    protected GdxAudioManagerImpl$SoundInfo getSoundInfo(String soundId) {
        GdxAudioManagerImpl$SoundInfo soundInfo = sounds.get(soundId);
        if (soundInfo == null) {
            // Reads the map again after loading, because loadSound returns only the Sound and not
            // its SoundInfo.
            loadSound(soundId);
            soundInfo = sounds.get(soundId);
        }
        return soundInfo;
    }

    /*
     * ===================================================================
     * Music playback
     * ===================================================================
     */

    @Override
    public void playMusic(String musicId) {
        playMusic(musicId, false);
    }

    @Override
    public void loopMusic(String musicId) {
        playMusic(musicId, true);
    }

    void playMusic(String musicId, boolean loop) {
        assert GdxHelper.isGdxThread();
        assert musicId != null;

        // musicId and musicLoop are recorded even while muted, so getMusicId reports the request
        // and setMusicVolume can repeat it later.
        this.musicId = musicId;
        this.musicLoop = loop;
        if (!isMuteMusic()) {
            // Pending play commands are dropped so only the newest request fades in. A fade-out is
            // queued first because PlayMusicCommand expects the music field to be empty when it
            // starts.
            musicCommandManager.removeCommands(GdxAudioManagerImpl$PlayMusicCommand.class);
            musicCommandManager.addCommand(new GdxAudioManagerImpl$StopMusicCommand(this));
            musicCommandManager.addCommand(new GdxAudioManagerImpl$PlayMusicCommand(this, musicId, loop));
        }
    }

    @Override
    public void stopMusic() {
        // Clearing musicId keeps setMusicVolume from requesting music again, and removing all
        // commands cancels any pending fade-in.
        musicId = null;
        musicCommandManager.commands().removeAll();
        musicCommandManager.addCommand(new GdxAudioManagerImpl$StopMusicCommand(this));
    }

    @Override
    public float getSoundsVolume() {
        return settings.soundsVolume;
    }

    @Override
    public void setSoundsVolume(float volume) {
        settings.soundsVolume = volume;
    }

    @Override
    public float getMusicVolume() {
        return settings.musicVolume;
    }

    @Override
    public void setMusicVolume(float volume) {
        settings.musicVolume = volume;
        // With music present, the new volume goes straight to music.a. With none but a recorded
        // id, the request is queued again through playMusic.
        if (music != null) {
            music.a(settings.musicVolume);
        } else if (musicId != null) {
            playMusic(musicId, musicLoop);
        }
    }

    @Override
    public void pauseSounds() {
        // Each tracked play gets sound.a with its id, the same call stopSound makes. resumeSounds
        // starts each again through playSound, which stores a new id.
        for (SoundPlay soundPlay : soundPlayList) {
            soundPlay.sound.a(soundPlay.id);
        }
    }

    @Override
    public void resumeSounds() {
        for (SoundPlay soundPlay : soundPlayList) {
            playSound(soundPlay);
        }
    }

    @Override
    public String getMusicId() {
        return musicId;
    }

    /**
     * Changes the volume of the current music from {@code from} to {@code to}
     * on every frame for the specified period of time.
     * @param time   how much time to change
     */
    @Override
    public void fadeMusicVolume(final float from, final float to, final float time) {
        // Does nothing while muted or with no music. Each frame adds the clock's dt and
        // interpolates linearly: from 0 to 1 over 2 seconds, 0.5 seconds in gives 0.25. Once
        // elapsed time reaches time, the target goes to music.a and the listener removes itself.
        // The music field is read on each frame.
        if (!isMuteMusic() && music != null) {
            game.time().listeners().add(new Time.Listener.Adapter() {
                float   timeElapsed = 0;

                @Override
                public void update(Time timer) {
                    timeElapsed += timer.getDt();
                    if (timeElapsed >= time) {
                        music.a(to);
                        timer.listeners().remove(this);
                    } else {
                        float volume = from + (to - from) * timeElapsed / time;
                        music.a(volume);
                    }
                }
            });

        }
    }

    @Override
    public Registry<Listener> listeners() {
        // Returns the live registry; loadSound notifies its listeners of each newly loaded sound.
        return listeners;
    }
}
