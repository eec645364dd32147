/*
 * Fills the shared result-row labels from the opponent's side of RacingApi: name, bike, time,
 * result speed and shift figure, with the shadow bike realigned to the background's left edge and
 * scaled to 0.48. When isUseOpponentBike is false, the shadow bike is hidden and every filled
 * label shows "N/A" or "n/a". The side light is lit when the linked RaceSession result is LOSE.
 */
package com.telrilin.bikes.ui.components.race2;

import cm.common.gdx.api.translation.Translations;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.api.SettingsApi;
import com.telrilin.bikes.model.race.RaceSession;
import com.telrilin.drbikes.server.protocol.race.RaceResult;

public final class PlayerResultComponent extends RaceResultBase {
	@Override
	public void refresh() {
		super.refresh();

		speedBar.bindBike(racingApi.getOpponentBike());
        // These plain texts are replaced right after by the cropped versions.
        titleLabel.setText(racingApi.getOpponentName());
        subtitleLabel.setText(racingApi.getOpponentBike().getName());

		UiHelper.setCropText(titleLabel, racingApi.getOpponentName(),
				(int) UiHelper.getW(270.0F));
		UiHelper.setCropText(subtitleLabel, racingApi.getOpponentBike().getName(),
				(int) UiHelper.getW(300.0F));

        resultLabel.setText(racingApi.getDistance().text + ":");
		String t = String.valueOf(racingApi.getOpponentTime() / 1000f);
        valueLabel.setText(t + " " + Translations.getTranslation((short) 245));

        CreateHelper.alignToWithOffset(speedBar, background, CreateHelper.Align.CENTER_LEFT, 10.0F, 0.0F);
        
		// Same speed scaling as the time figure, e.g. 0.1 gives 360, or 224 when converted to
		// imperial units.
		int s = Math.round(racingApi.getOpponentResult().elapsedTime * 3600f / 1000f);
		if (!SettingsApi.GameSettings.METRIC_UNITS.isEnabled()) { // convert to imperials
            timeLabel.setText(Math.round(s * 0.6213712F) + " " + Translations.getTranslation((short) 12));
        } else {
            timeLabel.setText(s + " " + Translations.getTranslation((short) 13));
        }

		elapsedLabel.setText(String.format("%.3f", (racingApi.getOpponentResult().shiftCount / 1000f)) + " "
				+ Translations.getTranslation((short) 245));

        speedBar.hideShadow();
        speedBar.setScale(0.48f);


		// Runs after every setter, so the "n/a" texts override all values filled above.
		if (!racingApi.isUseOpponentBike()) {
            UiHelper.setVisible(false, speedBar);
			titleLabel.setText("N/A");

			subtitleLabel.setText("n/a");
			resultLabel.setText("n/a");
			valueLabel.setText("n/a");
			timeLabel.setText("n/a");
			elapsedLabel.setText("n/a");
        }

		// The record icons are not touched in this row.
		UiHelper.setVisible(((RaceSession) model).result == RaceResult.LOSE, resultSideLight);
	}
}
