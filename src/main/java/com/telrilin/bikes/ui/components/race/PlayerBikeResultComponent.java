/*
 * Fills the shared result-row widgets for the player: name, bike, race time from the player's
 * physics, speed and the value labelled as acceleration. It then shows a new-record badge for each
 * improved stat flagged in the linked model, and the selection marker on a win.
 */
package com.telrilin.bikes.ui.components.race;

import cm.common.gdx.api.localization.LocaleApi;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.api.SettingsApi;
import com.telrilin.bikes.model.race.RaceResultHolder;
import com.telrilin.dragracingtrucks.game.PhysicsHelper;
import com.telrilin.drbikes.server.protocol.race.RaceResult;

/** Player bike in result popup */
public final class PlayerBikeResultComponent extends BikeResultComponent {

    @Override
    public final void link(RaceResultHolder model) {
        super.link(model);
    }

    @Override
    public final void refresh() {
        super.refresh();
        bikeComponent.link(racingApi.getPlayerBike());

        UiHelper.setCropText(playerName, playerApi.getPlayerName(), (int) UiHelper.getW(270));
        UiHelper.setCropText(bikeName, racingApi.getPlayerBike().getName(), (int) UiHelper.getW(300));

        distance.setText(racingApi.getDistance().text + ":");
        String t = String.valueOf(racingApi.getPlayerPhysics().getRaceTime() / 1000f);
        time.setText(t + " " + LocaleApi.get((short) 245));
        // Resets the colour to white because setDisqualified may have turned it red.
        time.setColor(0xffffffff);

        //speed
        int s = Math.round(PhysicsHelper.metersPerSecondToKmph(racingApi.getPlayerResult().elapsedTime));
        // Same conversion as the opponent row: the rounded km/h value is scaled, so 200 km/h shows
        // as 124.
        if (!SettingsApi.GameSettings.METRIC_UNITS.isEnabled()) {
            //1 mile = 1.6 km
            speed.setText(Math.round(s * 0.6213712f) + " " + LocaleApi.get((short) 12));
        } else {
            speed.setText(s + " " + LocaleApi.get((short) 13));
        }
        //acceleration
        acceleration.setText(String.format("%.3f", (racingApi.getPlayerResult().shiftCount / 1000f)) + " "
                + LocaleApi.get((short) 245));
        //graphic
        bikeComponent.showShadow();
        //new records
        UiHelper.setVisible(model.maxSpeedImproved, speedNewRecord);
        UiHelper.setVisible(model.time60Improved, accelerationNewRecord);
        UiHelper.setVisible(model.playerRaceTimeImproved, timeNewRecord);
        UiHelper.setVisible(model.result == RaceResult.WIN, selection);
    }

    /**
     * Overwrites the time label with a localized text in red; refresh replaces both the text and
     * the colour, so call this after refresh.
     */
    public final void setDisqualified() {
        time.setText(LocaleApi.get((short) 276));
        time.setColor(0xef040fff);
    }
}
