/*
 * Handles a click on a career map pin by asking the owning CareerMapScreen to move its selection
 * marker to that pin. The screen, location and pin image are fixed at construction, so each pin
 * needs its own listener.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.DragRacingApp;
import com.telrilin.dragracingbe.engine.audio.SoundController;
import com.telrilin.dragracingbe.model.MapLocation;
import com.telrilin.dragracingbe.model.MapLocationState;
import com.telrilin.dragracingbe.ui2.BorderedImage;

final class CareerMapLocationClickListener implements ClickListener {
    final CareerMapScreen screen;
    final MapLocation location;
    final BorderedImage image;

    @Override
    public final void click(Actor ui, float x, float y) {
        // Clicks on locked locations do nothing at all: no sound plays and the selection stays
        // where it was.
        if (location.getState() != MapLocationState.LOCKED) {
            DragRacingApp.getService(SoundController.class).playSound(-2);
            screen.moveSelectedPin(location, image);
        }
    }

    CareerMapLocationClickListener(CareerMapScreen careermapscreen, MapLocation mappin, BorderedImage pinImage) {
        screen = careermapscreen;
        location = mappin;
        image = pinImage;
    }
}
