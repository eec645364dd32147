/*
 * Saves a screenshot under the name "drbe_screenshot" when its button is clicked, passing fixed
 * region values to ScreenshotSaver.
 */
package com.telrilin.dragracingbe.leaderboard;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.util.ScreenshotSaver;

final class ScreenshotListener implements ClickListener {
    final LeaderBoardScreen screen;
    ScreenshotListener(LeaderBoardScreen screen) {
        this.screen = screen;
    }
    @Override
    public final void click(Actor actor, float x, float y) {
        ScreenshotSaver.saveScreenshot("drbe_screenshot", 0, 50, 800, 305+50);
    }
}
