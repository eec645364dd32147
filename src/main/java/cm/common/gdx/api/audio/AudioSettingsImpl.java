/*
 * Holds the global sound and music volumes and the looping flag for an AudioManager2, and applies
 * each change directly to the manager's tracked looping streams and started music. Both volume
 * setters act on the manager first and store the new value afterwards, so the old volume is still
 * readable during the update.
 */
package cm.common.gdx.api.audio;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public final class AudioSettingsImpl implements AudioSettings {

    /**
     * Its tracking lists are read and changed directly.
     */
    final AudioManager2 manager;
    // global sound volume, value between 0 and 1.
    float soundVolume;
    // global music volume, value between 0 and 1
    float musicVolume;
    // if setLooping <code>true</code> consequently sounds should be paused
    boolean looping;

    public AudioSettingsImpl(final AudioManager2 manager) {
        this.manager = manager;
        this.soundVolume = 1.0f;
        this.musicVolume = 1.0f;
        this.looping = false;
    }

    /** @throws AssertionError values are lower than 0 or greater than 1 is not allowed */
    @Override
    public final void setSoundVolume(final float volume) {
        assert volume >= 0 && volume <= 1 : "volume must be >= 0 && <= 1, current value: " + volume;
        // Zero stops all loaded sounds and clears the looping-stream list. A nonzero change
        // rescales only the tracked looping streams, so sounds started with playSound keep their
        // old volume.
        if (volume == 0)
            manager.stopAllSounds();
        else if (volume != soundVolume) {
            for (int i = 0; i < manager.loopingSounds.size; ++i) {
                assert manager.assets.isLoaded(manager.loopingSounds.keys[i]) : "Sound with specified name must be loaded";
                manager.assets.get(manager.loopingSounds.keys[i], Sound.class).setVolume(manager.loopingSounds.values[i], volume);
            }
        }

        this.soundVolume = volume;
    }

    @Override
    public final void setLooping(boolean looping) {
        // The flag is stored before acting, because resumeSounds resumes only while looping is
        // false.
        this.looping = looping;
        if (this.looping)
            manager.pauseAllSounds();
        else
            manager.resumeSounds();
    }

    @Override
    public final void setMusicVolume(final float volume) {
        assert volume >= 0 && volume <= 1 : "volume must be >= 0 && <= 1, current value: " + volume;
        // Zero stops and forgets all started music, and startMusic adds none while the volume is
        // 0, so the list stays empty and the division below never sees a zero old volume.
        if (volume == 0)
            manager.stopMusic();
        else if (volume != musicVolume) {
            for (int i = 0; i < manager.musicNames.size; ++i) {
                final String name = manager.musicNames.items[i];
                assert manager.assets.isLoaded(name) : "Music with specified name must be loaded";
                final Music music = manager.assets.get(name, Music.class);
                // manager.settings is this object, and musicVolume still holds the old volume, so
                // each track keeps its own factor: with old volume 0.5, a track at 0.25 and new
                // volume 0.8 becomes 0.25 / 0.5 * 0.8 = 0.4.
                music.setVolume(music.getVolume() / manager.settings.musicVolume * volume);
            }
        }

        this.musicVolume = volume;
    }
}
