/*
 * Starts the menu music on screen transitions. If music is enabled in settings and the menu track
 * isn't already looping, it loops the track and attaches a fade-in effect.
 */
package com.telrilin.bikes.screen.filters;

import cm.common.gdx.api.screen.ScreenContext;
import cm.common.gdx.api.audio.AudioApi;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenFilter;
import cm.common.gdx.app.App;

import com.telrilin.bikes.api.SettingsApi;
import com.telrilin.bikes.audio.MusicFadeIn;
import com.telrilin.bikes.gen.Audio;
import com.telrilin.bikes.screen.LoadingScreen;
import com.telrilin.bikes.screen.race.RaceScreen;

public final class MusicScreenFilter extends ScreenFilter {
    private AudioApi audioApi = App.get(AudioApi.class);

    private Class<?>[] fullFpsScreens = {
            RaceScreen.class,
            TutorialScreenFilter.class,
            LoadingScreen.class
    };

    @Override
    public void applyFilter(ScreenApi screens, ScreenContext sc) {
        String menuMusic = Audio.Music.menu_music.get();

        // The looping check keeps later transitions from restarting the track or stacking fade-in
        // effects.
        if (SettingsApi.GameSettings.MUSIC.isEnabled() && !audioApi.musicLooping(menuMusic)) {
            audioApi.loopMusic(menuMusic);
            audioApi.addMusicEffect(menuMusic, new MusicFadeIn());
        }
    }
}
