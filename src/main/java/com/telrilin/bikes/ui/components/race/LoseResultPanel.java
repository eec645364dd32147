/*
 * Fills the shared result panel with the opponent's bike, names and race figures after the base
 * refresh hides the stats row. The labels are set once and then rewritten with cropped text. When
 * the race used no opponent bike, the bike image is hidden and every value label is overwritten
 * with n/a, so those writes must stay after the others. The side-light image shows only for a LOSE
 * result.
 */
package com.telrilin.bikes.ui.components.race;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import cm.common.gdx.api.locale.LocaleManager;
import com.telrilin.bikes.api.SettingsApi.GameSettings;
import com.telrilin.drbikes.server.protocol.race.RaceResult;

public final class LoseResultPanel extends RaceResultPanel {

    @Override
    public void refresh() {
        super.refresh();
        // trackLabel receives the opponent name and opponentLabel the bike name here.
        gauge.setBike(racingApi.getOpponentBike());
        trackLabel.setText(racingApi.getOpponentName());
        opponentLabel.setText(racingApi.getOpponentBike().getName());

        //set text:
        UiHelper.setCropText(trackLabel, racingApi.getOpponentName(), (int) UiHelper.getW(270f));
        // Both names are written again as cropped text limited to scaled widths of 270 and 300,
        // replacing the plain text set just above.
        UiHelper.setCropText(opponentLabel, racingApi.getOpponentBike().getName(), (int) UiHelper.getW(300f));
        timeLabel.setText(racingApi.getDistance().text + ":");
        // The opponent time is divided by 1000, so 12345 shows as 12.345 followed by localized
        // string 245.
        String text = String.valueOf(racingApi.getOpponentTime() / 1000f);
        distanceLabel.setText(text + " " + LocaleManager.getString((short) 245));

        //add units for metric
        {
            // Re-anchors the bike image 10 units in from the panel's left-center edge before the
            // scale is changed further down.
            CreateHelper.alignToWithOffset(gauge, panelCell, Align.CENTER_LEFT, 10f, 0f);

            float speed = racingApi.getOpponentResult().elapsedTime;
            // The value is multiplied by 3.6 and rounded: 25 gives 90. With metric units off, it
            // is multiplied by 0.6213712 and rounded again, so 90 shows as 56.
            int maxSpeed = Math.round((speed * 3600) / 1000);
            if (!GameSettings.METRIC_UNITS.isEnabled())
                speedValueLabel.setText(Math.round(maxSpeed * 0.6213712f) + " " + LocaleManager.getString((short) 12));
            else speedValueLabel.setText(maxSpeed + " " + LocaleManager.getString((short) 13));

            // Formatted with three decimals after dividing by 1000; e.g. 8250 shows as 8.250.
            timeValueLabel.setText(String.format("%.3f", racingApi.getOpponentResult().shiftCount / 1000f) + " " + LocaleManager.getString((short) 245));
        }

        gauge.hideShadow();
        gauge.setScale(0.48f);
        // This branch must run last because it overwrites every label filled above.
        if (!racingApi.isUseOpponentBike()) {
            UiHelper.setVisible(false, gauge);
            trackLabel.setText("N/A");
            opponentLabel.setText("n/a");
            timeLabel.setText("n/a");
            distanceLabel.setText("n/a");
            speedValueLabel.setText("n/a");
            timeValueLabel.setText("n/a");
        }
        UiHelper.setVisible(model.result == RaceResult.LOSE, loseImage);
    }
}
