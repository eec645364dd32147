/*
 * Reward panel whose race bonus value and label start hidden. Its link only delegates to the base
 * class.
 */
package com.telrilin.bikes.screen.race;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.model.race.RaceRewardHolder;

public final class QuickRaceResultRewardPanel extends RaceResultRewardPanel {

	public QuickRaceResultRewardPanel() {
		// The base link shows these two again whenever the race bonus amount is nonzero.
		UiHelper.setVisible(false, raceBonus, raceBonusLbl);
	}

	@Override
	public void link(RaceRewardHolder raceRewardHolder) {
		super.link(raceRewardHolder);
	}
}
