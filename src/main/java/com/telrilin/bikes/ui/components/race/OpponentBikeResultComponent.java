/*
 * Fills the shared result-row widgets with the opponent's name, bike, time, speed and the value
 * labelled as acceleration, all read from RacingApi. The row is marked as selected when the linked
 * result is a loss. When no opponent bike is in use, every label is replaced with a placeholder.
 */
package com.telrilin.bikes.ui.components.race;

import cm.common.gdx.api.localization.LocaleApi;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.api.SettingsApi;
import com.telrilin.dragracingtrucks.game.PhysicsHelper;
import com.telrilin.drbikes.server.protocol.race.RaceResult;

/** Opponent bike in result popup */
public final class OpponentBikeResultComponent extends BikeResultComponent {

    @Override
    public final void refresh() {
        super.refresh();
        bikeComponent.link(racingApi.getOpponentBike());

        playerName.setText(racingApi.getOpponentName());
        bikeName.setText(racingApi.getOpponentBike().getName());
        UiHelper.setCropText(playerName, racingApi.getOpponentName(), (int) UiHelper.getW(270));
        UiHelper.setCropText(bikeName, racingApi.getOpponentBike().getName(), (int) UiHelper.getW(300));

        distance.setText(racingApi.getDistance().text + ":");
        // Race time is in milliseconds; 12345 becomes "12.345" before the localized unit is
        // appended.
        String t = String.valueOf(racingApi.getOpponentTime() / 1000f);
        time.setText(t + " " + LocaleApi.get((short) 245));
        CreateHelper.alignToWithOffset(bikeComponent, bg, CreateHelper.Align.CENTER_LEFT, 10, 0);
        //speed
        int s = Math.round(PhysicsHelper.metersPerSecondToKmph(racingApi.getOpponentResult().elapsedTime));
        // Speed is rounded to whole km/h first and only then scaled, so 100 km/h shows as 62.
        if (!SettingsApi.GameSettings.METRIC_UNITS.isEnabled()) {
            //1 mile = 1.6 km
            speed.setText(Math.round(s * 0.6213712f) + " " + LocaleApi.get((short) 12));
        } else {
            speed.setText(s + " " + LocaleApi.get((short) 13));
        }
        //acceleration
        acceleration.setText(String.format("%.3f", (racingApi.getOpponentResult().shiftCount / 1000f)) + " "
                + LocaleApi.get((short) 245));
        //graphic
        bikeComponent.showShadow();
        bikeComponent.setScale(0.48f);
        // This block comes after every setText, so its placeholders override the values just
        // written.
        if (!racingApi.isUseOpponentBike()) {
            UiHelper.setVisible(false, bikeComponent);
            playerName.setText("N/A");
            bikeName.setText("n/a");
            distance.setText("n/a");
            time.setText("n/a");
            speed.setText("n/a");
            acceleration.setText("n/a");
        }
        // Shown on LOSE, the opposite of the player row, which shows it on WIN.
        UiHelper.setVisible(model.result == RaceResult.LOSE, selection);
    }

}
