/*
 * Runs the startup sequence: a logo fades in and out over the loading background, then the
 * background switches to the intro image, the progress indicator starts, and a LoadingTask loads
 * bike data asynchronously. The target screen class comes from the NEXT_SCREEN open parameter and
 * passes through LoadingTask, BikesInfoCallback, ScreenLoadedCallback and ShowScreenTask, and the
 * last of these shows it and stops this screen's indicator.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.api.screen.GenericScreen;
import cm.common.gdx.api.screen.Screen;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.gen.Region;

public class LoadingScreen extends GenericScreen {
    private static final long MINIMUM_INTRO_TIME = 2000L; // show intro 2 sec minimum

    public static final String NEXT_SCREEN = "next_screen";

    private CImage bg;
    // the progress loading indicator
    LoadingAnimation loadingAnimation;

    public LoadingScreen() {
        bg = Create.image(this, Region.loading_bg.loading).align(CreateHelper.Align.CENTER).done();

        loadingAnimation = Create.actor(this, new LoadingAnimation())
                .align(bg, CreateHelper.Align.BOTTOM_RIGHT, -20, 20).done();
    }

    @Override
    public final void show() {
        super.show();
        // A missing NEXT_SCREEN parameter leaves this null, and it is passed on to the task
        // unchanged.
        final Class<? extends Screen> nextScreen = (Class<? extends Screen>) screenParams.getOpenParam(NEXT_SCREEN);

        final CImage logo = Create.image(this, Region.cmLogo.cmLogo).align(CreateHelper.Align.CENTER)
                .alpha(0.0F).done();
        // The timeline is a 0.2 s pause, a 1 s fade-in, a 0.8 s hold and a 0.1 s fade-out, so
        // loading starts about 2.1 s after show.
        final Action action = Actions.sequence(
                Actions.delay(0.2f),
                Actions.fadeIn(1.0f, Interpolation.linear),
                Actions.delay(0.8f),
                Actions.fadeOut(0.1f, Interpolation.linear),
                Actions.run(new Runnable() { // show the loading indicator and start loading
                    @Override
                    public void run() {
                        bg.setImage(Region.loading_bg.intro);
                        loadingAnimation.restartAnimation();

                        App.runAsync(new LoadingTask(LoadingScreen.this, nextScreen));
                    }
                }));
        logo.addAction(action);
    }

    /** do nothing here */
    @Override
    public final void onBack() {
    }
}
