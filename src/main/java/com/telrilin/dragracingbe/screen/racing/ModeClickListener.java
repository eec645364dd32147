/*
 * Scene2d click handler that asks the owning RacingScreen to switch mode, but does nothing unless
 * the screen's raceState equals 3.
 */
package com.telrilin.dragracingbe.screen.racing;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class ModeClickListener implements ClickListener {
    final RacingScreen screen;

    ModeClickListener(RacingScreen value) {
        screen = value;
    }

    @Override
    public final void click(Actor actor, float x, float y) {
        if (this.screen.raceState == 3) {
            this.screen.switchMode();
        }
    }
}
