/*
 * Plays, loops, pauses and stops sounds and music from assets fetched through an AssetApi, scaling
 * every volume by the global sound or music volume held in the inner SoundSettings. The names of
 * looping music and the stream ids of looping sounds are tracked so that later volume changes,
 * stops and asset unloads can reach them. The constructor registers the instance as an asset
 * listener, so unloading a sound or music asset first stops it through beforeAssetUnload. Each
 * render call advances the per-music effects and drops any effect whose update returns false.
 */
package cm.common.gdx.api.audio;

import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.app.AppAdapter;
import cm.common.gdx.app.Renderable;
import cm.common.util.impl.ArrayMap;

import com.badlogic.gdx.assets.AssetManagerEx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

public class AudioApiImpl 
extends AppAdapter
implements AudioApi, Renderable, AssetManagerEx.AssetApiListener {
    AssetApi manager;
    Array<String> loopingMusic;
    /**
     * Maps a sound name to the stream id returned by its latest loop call; setSoundVolume uses
     * these ids to retune looping sounds.
     */
    ArrayMap<String, Long> loopingSounds;
    /**
     * Effects keyed by music name and run on every render; an effect stays only while its update
     * returns true.
     */
    ArrayMap<String, AudioUpdater> musicEffects;
    SoundSettings settings;
	/**
	 * When set, resume() leaves sounds paused, though resumeSounds can still be called directly.
	 */
	boolean soundsLocked;

    public AudioApiImpl(AssetApi resourceApi) {
        this.manager = resourceApi;
        this.manager.addListener(this);
        this.loopingSounds = 
            new ArrayMap<String, Long>(String.class, Long.class, false, 16);
        this.musicEffects = 
            new ArrayMap<String, AudioUpdater>(String.class, AudioUpdater.class, false, 3);
        this.loopingMusic = new Array<String>(false, 4, String.class);
        this.settings = new SoundSettings();
    }
    
    public final void playSound(String name) {
        // A zero global sound volume makes playback a no-op rather than playing silently.
        if (settings.soundVolume != 0) {
            manager.get(name, Sound.class).play(settings.soundVolume * 1);
        }
    }

    public final long loopSound(String name) {
        // Stays -1 when the sound volume is zero, so callers get -1 and nothing is tracked.
        long id = -1;
        if (settings.soundVolume != 0) {
            Sound sound = manager.get(name, Sound.class);
            id = sound.loop(settings.soundVolume * 1);
            int index = loopingSounds.indexOfKey(name);
            if (index == -1) {
                loopingSounds.put(name, id);
            } else {
                assert false : "Old looping sound stream id will be overlapped with new one!";
                // With assertions off, the new stream id replaces the old one, and the earlier
                // stream keeps playing without being tracked.
                loopingSounds.values[index] = id;
            }
        }
        return id;
    }
    
    /** Stops loop sound */
    public final void stopSound(String name) {
        assert manager.isLoaded(name) : "Sound with specified name must be loaded";
        // The tracking entry goes first, so setSoundVolume will not address a stopped stream id.
        loopingSounds.removeKey(name);
        Sound sound = manager.get(name, Sound.class);
        sound.stop();
    }
    /** Stops all sounds immediately */
    public final void stopSounds() {
        Array<Sound> sounds = 
                manager
                .getAssetManager()
                .getAll(Sound.class, new Array<Sound>());
        if (sounds != null) {
            for (Sound s : sounds) {
                s.stop();
            }
        }
        // Every sound was stopped, so no tracked loop id is kept.
        loopingSounds.clear();
    }
    
    public final void loopMusic(String name) {
        playMusic(name, 1);
    }
    public final void loopMusicMuted(String name) {
        // Starts the track looping at volume zero and still records it as looping, so a later
        // setMusicVolume(name, v) can raise it.
        playMusic(name, 0);
    }
    
    public final void setMusicVolume(String name, float volume) {
        assert manager.isLoaded(name) : "Music with specified name must be loaded";
        Music music = manager.get(name, Music.class);
        // The per-track volume is stored multiplied by the global music volume: global 0.5 and
        // volume 0.6 set 0.3.
        music.setVolume(settings.musicVolume * volume);
    }
    public final float getMusicVolume(String name) {
        assert manager.isLoaded(name) : "Music with specified name must be loaded";
        Music music = manager.get(name, Music.class);
        // Undoes that scaling, so a stored 0.3 with global 0.5 returns 0.6; a zero global volume
        // returns 0 instead of dividing by zero.
        return settings.musicVolume == 0 ? 0 : music.getVolume() / settings.musicVolume;
    }
    
    public final void stopMusic() {
        Music music;
        for (int i = 0; i < loopingMusic.size; i++) {
            String s = loopingMusic.items[i];
            assert manager.isLoaded(s) : "Music with specified name must be loaded"; 
            music = manager.get(s, Music.class);
            music.stop();
        }
        // Effects are keyed by music names, so they are cleared together with the list of looping
        // tracks.
        loopingMusic.clear();
        // clear music effects
        musicEffects.clear();
    }
    
    public final boolean musicLooping(String name) {
        // The lookup uses identity, so it is true only for the same String instance passed to
        // loopMusic; the assertion flags an equal but different instance.
        assert !loopingMusic.contains(name, false) || loopingMusic.contains(name, true) : "Instance Of violation";
        return loopingMusic.contains(name, true);
    }
    
    public final void addMusicEffect(String name, AudioUpdater effect) {
        musicEffects.put(name, effect);
    }

    public final AudioSettings getSettings() {
        return settings;
    }

    //--- AssetApiListener implementation
    public final void beforeAssetUnload(String name, Class<?> type, boolean removed) {
		if (type == Sound.class) {
            stopSound(name);
        } else if (type ==  Music.class) {            
            assert manager.isLoaded(name) : "Music with specified name must be loaded";
            // Music is removed by equality here, unlike the identity test in musicLooping.
            loopingMusic.removeValue(name, false);
            Music music = manager.get(name, Music.class);
            music.stop();
        }
    }
	
    // --- AppAdapter implementation
    public void resume() {
        if (!soundsLocked) {
            resumeSounds();
        }
    }

	public final void resumeSounds() {
        // A pause set through settings wins over an app resume.
        if (!settings.paused) {
            Array<Sound> sounds = 
                manager
                .getAssetManager()
                .getAll(Sound.class, new Array<Sound>());
            if (sounds != null) {
                for (Sound s : sounds) {
                    s.resume();
                }
            }
        }
    }
    
    /** Pauses all sounds immediately */
    public final void pauseSounds() {
        Array<Sound> sounds = 
                manager
                .getAssetManager()
                .getAll(Sound.class, new Array<Sound>());
        if (sounds != null) {
            for (Sound s : sounds) {
                s.pause();
            }
        }
    }

    public void pause() {
        pauseSounds();
    }

	@Override 
    public final void render(float delta) {
        // execute music effects
        if (musicEffects.size != 0) {
            // Walking downward means removeAt(i) only disturbs entries already updated this frame.
            int i = musicEffects.size - 1;
            while (i >= 0) {
                if (!musicEffects.values[i].update(musicEffects.keys[i], delta, this)) {
                    musicEffects.removeAt(i);
                }
                i--;
            }
        }
    }
    
    private void playMusic(String name, float volumeMultiplier ) {
        // With a zero global music volume the track is neither started nor recorded.
        if (settings.musicVolume != 0) {
            Music music = manager.get(name, Music.class);
            music.setLooping(true);
            music.setVolume(settings.musicVolume * volumeMultiplier);
            music.play();
            // The equality check keeps a track from being listed twice when it is started again,
            // for example after loopMusicMuted.
            if (!loopingMusic.contains(name, false)) {
                loopingMusic.add(name);
            }
        }
    }
	
	@Override
	public final void lockSounds(boolean lock) {
		this.soundsLocked = lock;
	}
    
    public final class SoundSettings implements AudioSettings {
        float soundVolume = 1;
        float musicVolume = 1;
        boolean paused = false;

        public final void setSoundVolume(float volume) {
            assert volume >= 0 && volume <= 1 : 
                "volume must be >= 0 && <= 1, " +
                "current value: " + volume;
            // Zero stops every sound and forgets all loop ids instead of muting them.
            if (volume == 0) {
                stopSounds();
            } else if (volume != soundVolume) {
                // adjust sound volume
                for (int i = 0; i < loopingSounds.size; i++) {
                    assert manager.isLoaded(loopingSounds.keys[i]) : "Sound with specified name must be loaded";
                    Sound sound = manager.get(loopingSounds.keys[i], Sound.class);
                    // Loop ids were started at the old global volume times 1, so the new global
                    // volume is applied directly.
                    sound.setVolume(loopingSounds.values[i], volume);
                }
            }
            this.soundVolume = volume;
        }
        
        public final void setMusicVolume(float volume) {
            assert volume >= 0 && volume <= 1 :
                "volume must be >= 0 && <= 1, " +
                "current value: " + volume;
            // Zero stops and forgets all looping music and clears effects rather than keeping
            // tracks at volume zero.
            if (volume == 0) {
                // stop music
                stopMusic();
            } else if (volume != musicVolume) {
                // adjust music volume
                for (int i = 0; i < loopingMusic.size; i++) {
                    String s = loopingMusic.items[i];
                    assert manager.isLoaded(s) : "Music with specified name must be loaded";
                    Music music = manager.get(s, Music.class);
                    // settings.musicVolume still holds the old value here, so each track keeps its
                    // own multiplier: a stored 0.25 at old 0.5 becomes 0.25 / 0.5 * 0.8 = 0.4 at
                    // new 0.8.
                    music.setVolume(music.getVolume() / AudioApiImpl.this.settings.musicVolume * volume);
                }
            }
            this.musicVolume = volume;
        }
        
        /**
         * Stores the pause flag, then pauses or resumes every loaded sound; while the flag is
         * true, resumeSounds does nothing.
         */
        public final void setLooping(boolean pause) {
            this.paused = pause;
            if (paused) {
                AudioApiImpl.this.pauseSounds();
            } else {
                AudioApiImpl.this.resumeSounds();
            }
        }
        
    }
}
