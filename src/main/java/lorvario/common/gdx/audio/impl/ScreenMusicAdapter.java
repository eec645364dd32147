/*
 * Keeps background music in step with the current screen. On init, and on each screen change or
 * transition start, it resolves music for the screen class. It checks a Soundtrack annotation
 * first, then the map filled by setScreenMusic, then the default music id. It then asks the audio
 * manager to loop that id, or to stop music when none applies. Transition and splash screens are
 * skipped, so music carries through them unchanged.
 */
package lorvario.common.gdx.audio.impl;

import com.badlogic.gdx.Screen;

import java.util.HashMap;
import java.util.Map;

import lorvario.common.gdx.GdxContextGame;
import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.ScreenManager;
import lorvario.common.gdx.ScreenStage;
import lorvario.common.gdx.annotations.Info;
import lorvario.common.gdx.audio.GdxAudioManager;
import lorvario.common.gdx.api.audio.impl.SoundSettingsInfo;
import lorvario.common.gdx.impl.SplashScreen;
import lorvario.common.gdx.impl.TransitionScreen;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Consume;
import lorvario.context.impl.annotations.Soundtrack;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.lang.event.Event;

public class ScreenMusicAdapter extends GenericBean {
    @Autowired
    public GdxAudioManager audioManager;
    @Autowired
    public GdxContextGame game;
    @Autowired
    @Consume
    public ScreenManager screenManager;
    @Info
    public SoundSettingsInfo soundSettingsInfo;


    /**
     * Keyed by screen class; a Soundtrack annotation on the class takes precedence over an entry
     * here.
     */
    protected Map<Class<? extends ScreenStage>,String> screenMusicMap = new HashMap<>();

    @Override
    public void init() {
        super.init();
        if (screenManager.getScreen() != null) {
            updateMusic(screenManager.getScreen().getClass());
        }
    }

    @Override
    public void consumeEvent(Event event) {
        super.consumeEvent(event);

        // Events are ignored before init completes or without an audio manager. On a transition
        // start, the class passed as argument 1 of the event is used, so music can change when the
        // transition begins.
        if (initialized && audioManager != null) {
            if (event.is(ScreenManager.EVENT_SCREEN_CHANGED)) {
                updateMusic(screenManager.getScreen().getClass());
            } else if (event.is(ScreenManager.EVENT_SCREEN_TRANSITION_BEGIN)) {
                updateMusic((Class) event.getArg(1));
            }
        }
    }

    protected void updateMusic(Class<? extends Screen> screenClass) {
        if (!TransitionScreen.class.isAssignableFrom(screenClass) && !SplashScreen.class.isAssignableFrom(screenClass)) {
            assert GdxHelper.isGdxThread();
            String newMusicId = LangHelper.nvl(getScreenMusic(screenClass), soundSettingsInfo.defaultMusicId);
            String musicId = audioManager.getMusicId();
            // Nothing happens when the resolved id equals the manager's last requested id, so a
            // screen with the same track does not restart it. A null id stops music.
            if (!LangHelper.equals(newMusicId, musicId)) {
                if (newMusicId == null) {
                    audioManager.stopMusic();
                } else {
                    audioManager.loopMusic(newMusicId);
                }
            }
        }
    }

    protected String getScreenMusic(Class<? extends Screen> screenClass) {
        if (screenClass != null) {
            if (screenClass.isAnnotationPresent(Soundtrack.class)) {
                return screenClass.getAnnotation(Soundtrack.class).value();
            }
            // containsKey lets a mapping to null count as found, though null and not found both
            // fall back to the default id in updateMusic.
            if (screenMusicMap.containsKey(screenClass)) {
                return screenMusicMap.get(screenClass);
            }
        }
        return null;
    }

    public void setScreenMusic(Class<? extends ScreenStage> screenClass, String musicId) {
        screenMusicMap.put(screenClass, musicId);
    }
}
