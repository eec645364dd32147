/*
 * Keeps the looping music in step with the shown screen. On a screen change or the start of a
 * transition, it looks up the target screen class in a map filled by setScreenMusic and falls back
 * to the default music id. It then asks the audio API to loop that music, or to stop when no id
 * applies. Events are ignored until initialized and when no audio API is wired, and init applies
 * the current screen's music once.
 */
package lorvario.common.gdx.api.audio.impl;

import java.util.HashMap;
import java.util.Map;

import lorvario.common.gdx.GdxContextGame;
import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.annotations.Info;
import lorvario.common.gdx.api.audio.AudioApi;
import lorvario.common.gdx.api.screen.Screen;
import lorvario.common.gdx.api.screen.ScreenApi;
import lorvario.common.gdx.api.screen.TransitionScreen;
import lorvario.common.gdx.api.screen.impl.SplashScreen;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Consume;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.lang.event.Event;

public class ScreenMusicAdapter extends GenericBean {
	@Autowired
	public AudioApi audioManager;

	@Autowired
	public GdxContextGame game;

	@Autowired
	@Consume
	public ScreenApi screenManager;

	@Info
	public SoundSettingsInfo soundSettingsInfo;

	/**
	 * screen => music id
	 */
	protected Map<Class<? extends Screen>, String> screenMusicMap = new HashMap<Class<? extends Screen>, String>();

	@Override
	public void consumeEvent(Event event) {
		super.consumeEvent(event);
		if (!initialized) {
			return;
		}

		if (audioManager == null) {
			return;
		}

		if (event.is(ScreenApi.EVENT_SCREEN_CHANGED)) {
			Screen screen = screenManager.getScreen();
			updateMusic(screen.getClass());
		} else if (event.is(ScreenApi.EVENT_SCREEN_TRANSITION_BEGIN)) {
			// The second event argument is taken as the screen class to pick music for.
			updateMusic((Class<? extends Screen>) event.getArg(1));
		}
	}

	/**
	 * Returns null for a null class or one with no entry.
	 */
	protected String getScreenMusic(Class<? extends Screen> s) {
		if (s == null) {
			return null;
		}
		if (screenMusicMap.containsKey(s)) {
			Object musicId = screenMusicMap.get(s);
			return (String) musicId;
		} else {
			return null;
		}
	}

	/**
	 * Applies the music of the screen shown at initialization, if any.
	 */
	@Override
	public void init() {
		super.init();
		if (screenManager.getScreen() != null) {
			updateMusic(screenManager.getScreen().getClass());
		}
	}

	public void setScreenMusic(Class<? extends Screen> s, String musicId) {
		screenMusicMap.put(s, musicId);
	}

	protected void updateMusic(Class<? extends Screen> screenClass) {
		if (TransitionScreen.class.isAssignableFrom(screenClass)|| SplashScreen.class.isAssignableFrom(screenClass)) {
			// music is left unchanged for transition and splash screens
			return;
		}
		assert GdxHelper.isGdxThread();
		String musicId = getScreenMusic(screenClass);
		// A screen with no entry, or one mapped to null, uses the default music id.
		musicId = LangHelper.nvl(musicId, soundSettingsInfo.defaultMusicId);
		// Nothing happens when the id matches the one already set, so the same music is not
		// restarted; a null result stops the music.
		if (!LangHelper.equals(musicId, audioManager.getMusicId())) {
			if (musicId == null) {
				audioManager.stopMusic();
			} else {
				audioManager.loopMusic(musicId);
			}
		}
	}

}
