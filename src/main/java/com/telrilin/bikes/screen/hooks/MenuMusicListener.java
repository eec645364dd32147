package com.telrilin.bikes.screen.hooks;

import cm.common.gdx.api.audio.AudioApi;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenContext;
import cm.common.gdx.api.screen.ScreenPlugin;
import cm.common.gdx.app.AppCore;
import cm.common.util.array.ArrayUtils;

import com.telrilin.bikes.api.SettingsApi.GameSettings;
import com.telrilin.bikes.audio.MusicFadeIn;
import com.telrilin.bikes.gen.Audio.Music;
import com.telrilin.bikes.screen.SplashScreen;
import com.telrilin.bikes.screen.race.RaceScreen;

/**
 * Prepares the menu track on screen changes while music is enabled, except on the way to the
 * screens in screenList.
 */
public final class MenuMusicListener extends ScreenPlugin {
    private AudioApi musicApi = AppCore.getService(AudioApi.class);
    private Class<?>[] screenList = {RaceScreen.class, TutorialScreenListener.class, SplashScreen.class};

    @Override
    public final void updateScreen(ScreenApi api, ScreenContext context) {
        String track = Music.menu_music.get();
        // The musicLooping check stops each later transition from starting the track again and adding
        // another MusicFadeIn.
        if (GameSettings.MUSIC.isEnabled() && !ArrayUtils.contains(context.nextScreenType, screenList) && !musicApi.musicLooping(track)) {
            musicApi.loopMusicMuted(track);
            musicApi.addMusicEffect(track, new MusicFadeIn());
        }
    }

}
