/*
 * Supplies actors that, by the method name, are hidden for screenshots.
 */
package com.telrilin.bikes.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface Screenshotable {
	Actor[] getScreenshotHiddenActors();
}
