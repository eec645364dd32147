/*
 * Builds the loading screen's visuals on MainMenuLoadingSceen and then starts asset loading. The
 * visuals are a small spinning loader icon in the lower right over a full-size 800 by 480 splash
 * image, both put on the screen's stage.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Repeat;
import com.badlogic.gdx.scenes.scene2d.actions.RotateBy;
import com.telrilin.dragracingbe.engine.ResourceCache;
import com.telrilin.dragracingbe.game.GameImage;

final class LoadingSplashRunnable implements Runnable {
    final MainMenuLoadingSceen screen;

    @Override
    public final void run() {
        screen.splashFrame = new GameImage(ResourceCache.findRegion2("loading", "circleLoader"));
        screen.splashFrame.setSize(44, 44);
        screen.splashFrame.setXY(750, 10);
        // Turns -360 degrees per 1.0 duration unit, repeated 100 times.
        screen.splashFrame.action(Repeat.$(RotateBy.$(-360F, 1.0F), 100));
        screen.splashAnimation = new GameImage(ResourceCache.findRegion2("SplashAtlas", "splash"));
        screen.splashAnimation.setSize(800, 480);
        // The splash is added before the loader, so the loader draws on top of it.
        screen.getStage().addActor(screen.splashAnimation);
        screen.getStage().addActor(screen.splashFrame);
        // Loading starts only after both images are on the stage.
        screen.loadAssets();
    }

    LoadingSplashRunnable(MainMenuLoadingSceen mainmenuloadingsceen) {
        screen = mainmenuloadingsceen;
    }
}
