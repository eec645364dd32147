/*
 * Opens the music file named by id plus the manager's music extension under its music prefix and
 * stores it in the manager's shared music field. On each update it scales the settings music
 * volume by the command's progress, so the music fades in over musicFadeInDuration. playMusic
 * queues it right after a StopMusicCommand, so start expects the previous music to be released
 * already.
 */
package lorvario.common.gdx.audio.impl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import lorvario.common.gdx.impl.GdxFactoryImpl;
import lorvario.util.lang.LangHelper;
import lorvario.util.time.Command;
import lorvario.util.time.Time;

class GdxAudioManagerImpl$PlayMusicCommand extends Command.Temporal {
    final GdxAudioManagerImpl manager;
    
    String id;
    boolean loop;

    public GdxAudioManagerImpl$PlayMusicCommand(GdxAudioManagerImpl manager, String id, boolean loop) {
        super(manager.soundSettingsInfo.musicFadeInDuration);
        this.manager = manager;
        assert id != null;
        this.id = id;
        this.loop = loop;
    }

    @Override
    public void start(Time time) {
        assert manager.music == null;
        assert id != null;

        super.start(time);

        FileHandle fileHandle = GdxFactoryImpl.getFileHandle(id + manager.musicFileExtension, manager.musicFilePrefix);
        try {
            manager.music = Gdx.audio.newMusic(fileHandle);
            manager.music.a(loop);
            manager.music.a(0);
            manager.music.a();
        } catch (Exception e) {
            // errors caused by /data/hdmi_setting are ignored
            Throwable ex = LangHelper.getRootCause(e);
            // Only a failure whose root-cause message contains that path is swallowed. A root
            // cause with no message goes to handleRuntime.
            if (ex.getMessage() == null || ex.getMessage().indexOf("/data/hdmi_setting") == -1) {
                LangHelper.handleRuntime(e);
            }
        }
    }


    @Override
    protected void update(float alpha) {
        assert id != null;
        // If start failed and left music null, there is nothing to fade.
        if (manager.music == null) {
            return;
        }
        assert manager.music != null;
        float volume = alpha * manager.settings.musicVolume;
        manager.music.a(volume);
    }
}
