/*
 * Handles a tap on a tournament map location. It first takes any open location panel and the
 * fallback panel off the stage, clearing the shared pending flag, so at most one of them stays
 * shown. A locked location only gets a popup naming the required bike level. Any other location
 * opens a fresh location panel on the screen and stores itself as the screen's static selection.
 */
package com.telrilin.dragracingbe.screen.tournament;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.model.MapLocation;
import com.telrilin.dragracingbe.model.MapLocationState;
import com.telrilin.dragracingbe.screen.billingpopups.ConfirmPopup;

final class LocationClickListener implements ClickListener {
    final MapLocation location;
    final TournamentMapScreen screen;

    LocationClickListener(TournamentMapScreen screen, MapLocation mapLocation) {
        this.screen = screen;
        this.location = mapLocation;
    }

    @Override
    public final void click(Actor actor, float x, float y) {
        if (screen.locationPanel != null && screen.locationPanel.getStage() != null)
            screen.locationPanel.remove();

        if (screen.fallbackPanel != null && screen.fallbackPanel.getStage() != null) {
            screen.fallbackPanel.remove();
            TournamentMapScreen.fallbackPending = false;
        }

        if (location.getState() == MapLocationState.LOCKED) {
            new ConfirmPopup("You must have \nbike level " + location.getLevel() + " \nto start this tournament.");
        } else {
            screen.locationPanel = new LocationTournamentScreen(location);
            screen.addActor2(screen.locationPanel);

            TournamentMapScreen.selectedLocation = location;
        }
    }
}
