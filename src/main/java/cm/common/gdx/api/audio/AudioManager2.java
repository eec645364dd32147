package cm.common.gdx.api.audio;

import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.app.AppLifecycle;
import cm.common.gdx.app.FloatUpdatable;
import cm.common.util.impl.ArrayMap;

import com.badlogic.gdx.assets.AssetManagerEx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;

public class AudioManager2 extends AppLifecycle implements FloatUpdatable, AudioApi, AssetManagerEx.AssetApiListener {
    // is used to check current status when come back to foreground.
    boolean paused;
    AssetApi assets;
    // stores all updaterable objects and updates them on update phase.
    ArrayMap<String, AudioUpdater> updaters;
    // sound streams that are loaded using play method and supported only looping mode.
    ArrayMap<String, Long> loopingSounds;
    // current global audio settings
    AudioSettingsImpl settings;
    // names of the music that has been started
    Array<String> musicNames;

    public AudioManager2(AssetApi assets) {
        this.assets = assets;
        this.assets.addListener(this);
        loopingSounds = new ArrayMap<>(String.class, Long.class, false, 16);
        updaters = new ArrayMap<>(String.class, AudioUpdater.class, false, 3);
        musicNames = new Array<>(false, 4, String.class);
        settings = new AudioSettingsImpl(this);
    }

    private void startMusic(final String name, final float decreasingAppFactor) {
        if (settings.musicVolume != 0) {
            final Music music = assets.get(name, Music.class);
            music.setLooping(true);
            music.setVolume(settings.musicVolume * decreasingAppFactor);
            music.play();
            if (!musicNames.contains(name, false))
                musicNames.add(name);
        }
    }

    @Override
    public final AudioSettings getSettings() {
        return settings;
    }

    @Override
    public final void update(final float delta) {
        if (updaters.size != 0) {
            for (int i = updaters.size - 1; i >= 0; --i) {
                if (!updaters.values[i].update(updaters.keys[i], delta, this))
                    updaters.removeAt(i);
            }
        }
    }

    /**
     * Does nothing while the global sound volume is 0.
     */
    @Override
    public final void playSound(final String name) {
        if (settings.soundVolume != 0)
            assets.get(name, Sound.class).play(settings.soundVolume);
    }

    /**
     * Sets the music's volume to the global music volume multiplied by the given factor.
     *
     * @throws AssertionError if specified music does not loaded. See the {@link #assets}
     */
    @Override
    public final void setMusicVolume(final String name, final float decreasingAppFactor) {
        assert assets.isLoaded(name) : "Music with specified name must be loaded";
        final Music music = assets.get(name, Music.class);
        music.setVolume(settings.musicVolume * decreasingAppFactor);
    }

    /**
     * Sets updater, which will be used for current music.
     * All updaters are removed once the music is stopped.
     */
    @Override
    public final void addMusicEffect(final String id, final AudioUpdater updater) {
        updaters.put(id, updater);
    }

    @Override
    public final void beforeAssetUnload(final String name, final Class<?> type, boolean internal) {
        if (type == Sound.class)
            stopSound(name);
        else if (type == Music.class) {
            assert assets.isLoaded(name) : "Music with specified name must be loaded";
            musicNames.removeValue(name, false);
            assets.get(name, Music.class).stop();
        }
    }

    @Override
    public final void lockSounds(boolean paused) {
        this.paused = paused;
    }

    @Override
    public final void resumeSounds() {
        if (!settings.looping) {
            Array<Sound> infoArray = assets.getAssetManager().getAll(Sound.class, new Array<Sound>());
            if (infoArray != null) {
                for (Sound info : infoArray)
                    info.resume();
            }
        }
    }

    /**
     * Starts the music at the global music volume (see {@link #settings}).
     * Does nothing while the global music volume is 0.
     */
    @Override
    public final void loopMusic(final String name) {
        startMusic(name, 1.0f);
    }

    /** It will stop all loaded sounds and forget the looping sound streams. */
    public final void stopAllSounds() {
        final Array<Sound> infoArray = assets.getAssetManager().getAll(Sound.class, new Array<Sound>());
        if (infoArray != null) {
            for (final Sound info : infoArray)
                info.stop();
        }

        loopingSounds.clear();
    }

    /**
     * Stops the sound and forgets its looping sound stream.
     *
     * @throws AssertionError if specified sound does not loaded. See the {@link #assets}
     */
    @Override
    public final void stopSound(final String name) {
        assert assets.isLoaded(name) : "Sound with specified name must be loaded";
        loopingSounds.removeKey(name);
        assets.get(name, Sound.class).stop();
    }

    /**
     * Starts the sound at the global sound volume (see {@link #settings}) and remembers its stream id.
     *
     * @return the sound stream id, or -1 if the global sound volume is 0
     */
    @Override
    public final long loopSound(final String name) {
        if (settings.soundVolume != 0) {
            final Sound sound = assets.get(name, Sound.class);
            final long id = sound.loop(settings.soundVolume);
            final int idx = loopingSounds.indexOfKey(name);
            if (idx == -1)
                loopingSounds.put(name, id);
            else {
                assert false : "Old looping sound stream id will be overlapped with new one!";
                loopingSounds.values[idx] = id;
            }

            return id;
        }

        return -1;
    }

    /**
     * Stops all started music and removes all updaters.
     */
    public final void stopMusic() {
        for (int i = 0; i < musicNames.size; ++i) {
            final String name = musicNames.items[i];
            assert assets.isLoaded(name) : "Music with specified name must be loaded";
            assets.get(name, Music.class).stop();
        }

        musicNames.clear();
        updaters.clear();
    }

    /** It will pause all loaded sounds. */
    public final void pauseAllSounds() {
        final Array<Sound> sounds = assets.getAssetManager().getAll(Sound.class, new Array<Sound>());
        if (sounds != null) {
            for (final Sound info : sounds)
                info.pause();
        }
    }

    /**
     * Starts the music with a volume of 0.
     * Does nothing while the global music volume is 0.
     */
    @Override
    public final void loopMusicMuted(final String name) {
        startMusic(name, 0.0f);
    }

    /**
     * @return the music's volume relative to the global music volume
     * @throws AssertionError if specified music does not loaded. See the {@link #assets}
     */
    @Override
    public final float getMusicVolume(final String name) {
        assert assets.isLoaded(name) : "Music with specified name must be loaded";
        if (settings.musicVolume == 0)
            return 0f;
        return assets.get(name, Music.class).getVolume() / settings.musicVolume;
    }

    @Override
    public final boolean musicLooping(final String name) {
        assert !musicNames.contains(name, false) || musicNames.contains(name, true) : "Instance Of violation";
        return musicNames.contains(name, true);
    }

    /** @see AudioManager2#paused */
    @Override
    public void pause() {
        pauseAllSounds();
    }

    /** @see AudioManager2#paused */
    @Override
    public void resume() {
        if (!paused)
            resumeSounds();
    }
}
