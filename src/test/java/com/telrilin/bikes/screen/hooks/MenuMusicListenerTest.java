package com.telrilin.bikes.screen.hooks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cm.common.gdx.api.audio.AudioApi;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenContext;

import com.telrilin.bikes.GameRun;
import com.telrilin.bikes.gen.Audio.Music;
import com.telrilin.bikes.screen.GarageScreen;
import com.telrilin.bikes.screen.race.RaceScreen;
import com.telrilin.device.DeviceStandIn;
import com.telrilin.device.ShadowAndroidGraphics;
import com.telrilin.device.ShadowCPUinfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** MenuMusicListener on screen changes, with music enabled, from the garage of a new player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = DeviceStandIn.QUALIFIERS, shadows = {ShadowAndroidGraphics.class, ShadowCPUinfo.class})
public class MenuMusicListenerTest {

    /** With the menu track stopped, a change to the race screen leaves it stopped; one to the garage starts it. */
    @Test
    public void menuMusicStartsOnMenuScreensButNotOnTheRaceScreen() throws Exception {
        try (GameRun run = GameRun.start()) {
            AudioApi audio = run.service(AudioApi.class);
            String track = Music.menu_music.get();
            // a music volume of 0 stops the music; back to the enabled setting's 0.5
            audio.getSettings().setMusicVolume(0f);
            audio.getSettings().setMusicVolume(0.5f);
            assertFalse(audio.musicLooping(track));

            MenuMusicListener listener = new MenuMusicListener();
            ScreenContext context = new ScreenContext();
            context.currentScreenType = GarageScreen.class;
            context.nextScreenType = RaceScreen.class;
            listener.updateScreen(run.service(ScreenApi.class), context);
            assertFalse("menu music on the way to the race", audio.musicLooping(track));

            context.currentScreenType = RaceScreen.class;
            context.nextScreenType = GarageScreen.class;
            listener.updateScreen(run.service(ScreenApi.class), context);
            assertTrue("menu music on the way to the garage", audio.musicLooping(track));
        }
    }
}
