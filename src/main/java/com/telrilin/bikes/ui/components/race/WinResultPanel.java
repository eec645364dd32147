/*
 * Fills the shared result panel with the player's name, bike and race figures, and shows the
 * record badges that the linked RaceResultHolder flags as improved. showNoNitroText overwrites the
 * distance label with localized string 276 in another color. refresh resets that color to white,
 * so the message must be shown after refresh.
 */
package com.telrilin.bikes.ui.components.race;

import cm.common.gdx.api.locale.LocaleManager;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.api.SettingsApi.GameSettings;
import com.telrilin.bikes.model.race.RaceResultHolder;
import com.telrilin.drbikes.server.protocol.race.RaceResult;

public final class WinResultPanel extends RaceResultPanel {

    public void showNoNitroText() {
        distanceLabel.setText(LocaleManager.getString((short) 276));
        distanceLabel.setColor(0xef040fff);
    }

    @Override
    public void bindResult(final RaceResultHolder model) {
        super.bindResult(model);
    }

    @Override
    public void link(final RaceResultHolder model) {
        // Calls the base bindResult directly; the override here only delegates to it anyway.
        super.bindResult(model);
    }

    /**
     * Fill all views with results and required elements
     */
    @Override
    public void refresh() {
        super.refresh();
        gauge.setBike(racingApi.getPlayerBike());
        UiHelper.setCropText(trackLabel, resourcesApi.getPlayerName(), (int) UiHelper.getW(270f));
        UiHelper.setCropText(opponentLabel, racingApi.getPlayerBike().getName(), (int) UiHelper.getW(300f));
        timeLabel.setText(racingApi.getDistance().text + ":");

        // The race time is divided by 1000, so 12345 shows as 12.345.
        String text = String.valueOf(racingApi.getPlayerPhysics().getRaceTime() / 1000f);
        distanceLabel.setText(text + " " + LocaleManager.getString((short) 245));
        // Resets the color that showNoNitroText may have set earlier.
        distanceLabel.setColor(0xffffffff);

        {
            float speed = racingApi.getPlayerResult().elapsedTime;

            // Multiplied by 3.6 and rounded: 25 becomes 90, or 56 once the 0.6213712 factor
            // applies with metric units off.
            int maxSpeed = Math.round((speed * 3600) / 1000);
            if (!GameSettings.METRIC_UNITS.isEnabled())
                speedValueLabel.setText(Math.round(maxSpeed * 0.6213712f) + " " + LocaleManager.getString((short) 12));
            else speedValueLabel.setText(maxSpeed + " " + LocaleManager.getString((short) 13));

            // shiftCount is divided by 1000 and shown with three decimals, e.g. 8250 shows as
            // 8.250.
            timeValueLabel.setText(String.format("%.3f", racingApi.getPlayerResult().shiftCount / 1000f) + " " + LocaleManager.getString((short) 245));
        }

        //Fill new records images
        {
            gauge.hideShadow();

            // Each badge follows one improvement flag on the linked model.
            UiHelper.setVisible(model.maxSpeedImproved, newRecordImageTwo);
            UiHelper.setVisible(model.time60Improved, bestRecordImage);
            UiHelper.setVisible(model.playerRaceTimeImproved, newRecordImage);
            // The side-light image shows here only for a WIN result.
            UiHelper.setVisible(model.result == RaceResult.WIN, loseImage);
        }
    }

}
