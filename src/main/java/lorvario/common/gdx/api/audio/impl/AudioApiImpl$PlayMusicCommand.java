/*
 * Timed command that opens the music asset for an id, starts it silent and then raises its volume
 * toward the saved music volume. The fade length comes from the sound settings, or zero when none
 * are set. start stores the new Music on the shared audio object, and update scales the volume by
 * alpha. Failures other than the ignored case go to LangHelper.handleRuntime.
 */
package lorvario.common.gdx.api.audio.impl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import lorvario.util.lang.LangHelper;
import lorvario.util.time.Command$Temporal;
import lorvario.util.time.Time;

class AudioApiImpl$PlayMusicCommand extends Command$Temporal {
    final AudioApiImpl audioApi;

    String id;

    boolean loop;

    public AudioApiImpl$PlayMusicCommand(AudioApiImpl impl, String id, boolean loop) {
        super(impl.soundSettingsInfo != null ? impl.soundSettingsInfo.musicFadeInDuration : 0);
        audioApi = impl;
        assert id != null;
        this.id = id;
        this.loop = loop;
    }

    @Override
    public void start(Time time) {
        assert audioApi.music == null;
        assert id != null;
        super.start(time);

        // With the defaults, "music/" + "menu" + ".ogg" gives "music/menu.ogg".
        FileHandle fileHandle = audioApi.fileApi.getAsset(audioApi.musicFilePrefix + id + audioApi.musicFileExtension);
        try {
            audioApi.music = Gdx.audio.newMusic(fileHandle);
            audioApi.music.setLooping(loop);
            // Starts silent so the audible volume comes only from update.
            audioApi.music.setVolume(0);
            audioApi.music.play();
        } catch (Exception e) {
            Throwable cause = LangHelper.getRootCause(e);
            if (cause.getMessage() != null && cause.getMessage().indexOf("/data/hdmi_setting") != -1) {
                // errors whose root cause mentions /data/hdmi_setting are ignored
            } else {
                LangHelper.handleRuntime(e);
            }
        }
    }

    @Override
    protected void update(float alpha) {
        assert id != null;
        assert audioApi.music != null;
        // Example: a saved volume of 0.8 at alpha 0.5 gives 0.4.
        float volume = audioApi.settings.musicVolume * alpha;
        audioApi.music.setVolume(volume);
    }
}
