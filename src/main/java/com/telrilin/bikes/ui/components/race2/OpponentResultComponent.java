/*
 * Fills the shared result-row labels with the player's name, bike, race time, result speed and
 * shift figure after the base refresh has hidden the Elo display. The linked RaceSession decides
 * which record icons show and lights the side light on a win. showPlaceholder swaps the value
 * label for a translated placeholder until the next refresh.
 */
package com.telrilin.bikes.ui.components.race2;

import cm.common.gdx.api.translation.Translations;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.api.SettingsApi;
import com.telrilin.bikes.model.race.RaceSession;
import com.telrilin.drbikes.server.protocol.race.RaceResult;

public final class OpponentResultComponent extends RaceResultBase {

	@Override
	public void link(Object model) {
		super.bindResult((RaceSession) model);
	}

	@Override
	public void bindResult(RaceSession race) {
		super.bindResult(race);
	}

	@Override
	public void refresh() {
		super.refresh();

		speedBar.bindBike(racingApi.getPlayerBike());
		// Names are cropped to widths of 270 and 300 scaled through UiHelper.getW.
		UiHelper.setCropText(titleLabel, playerApi.getPlayerName(),
				(int) UiHelper.getW(270.0F));
		UiHelper.setCropText(subtitleLabel, racingApi.getPlayerBike().getName(),
				(int) UiHelper.getW(300.0F));

        resultLabel.setText(racingApi.getDistance().text + ":");
		// The race time is divided by 1000, e.g. 12345 gives "12.345".
		String t = String.valueOf(racingApi.getPlayerPhysics().getRaceTime() / 1000f);
        valueLabel.setText(t + " " + Translations.getTranslation((short) 245));
        valueLabel.setColor(-1);

		// elapsedTime is scaled by 3600/1000 and rounded, e.g. 0.05 gives 180, shown as 112 in
		// imperial units after multiplying by 0.6213712.
		int s = Math.round(racingApi.getPlayerResult().elapsedTime * 3600f / 1000f);
		if (!SettingsApi.GameSettings.METRIC_UNITS.isEnabled()) { // convert to imperials
            timeLabel.setText(Math.round(s * 0.6213712F) + " " + Translations.getTranslation((short) 12));
        } else {
            timeLabel.setText(s + " " + Translations.getTranslation((short) 13));
        }

		// shiftCount is divided by 1000 and shown to three decimals, e.g. 1234 gives "1.234".
		elapsedLabel.setText(String.format("%.3f", (racingApi.getPlayerResult().shiftCount / 1000f)) + " "
				+ Translations.getTranslation((short) 245));

        speedBar.hideShadow();

		// The disqualified, started and finished flags light the icons beside the time, elapsed
		// and value labels respectively.
		UiHelper.setVisible(((RaceSession) model).disqualified, newRecordIcon2);
		UiHelper.setVisible(((RaceSession) model).started, newRecordIcon3);
		UiHelper.setVisible(((RaceSession) model).finished, newRecordIcon1);
		UiHelper.setVisible(((RaceSession) model).result == RaceResult.WIN, resultSideLight);
	}

	/**
	 * A later refresh overwrites this text and resets the colour to -1.
	 */
	public void showPlaceholder() {
		valueLabel.setText(Translations.getTranslation((short) 276));
		valueLabel.setColor(-284946433);
	}
}
