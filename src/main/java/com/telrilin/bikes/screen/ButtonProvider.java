package com.telrilin.bikes.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Implemented by screens that expose their buttons, for example ProfileScreen.
 */
public interface ButtonProvider extends Screenshotable {

    Actor[] getButtons();

    /** The buttons are what a screenshot leaves out (ShareScreenshotApi). */
    @Override
    default Actor[] getScreenshotHiddenActors() {
        return getButtons();
    }
}
