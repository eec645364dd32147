/*
 * Shows the race result screen with a reward panel pinned to the top right of the result cell,
 * filled each time the screen is shown.
 */
package com.telrilin.bikes.screen.race;

import cm.common.gdx.builder.WidgetFactory;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.telrilin.bikes.model.race.RaceReward;

public final class RaceRewardScreen extends RaceResultScreen {
	private RaceRewardComponent rewardView = WidgetFactory.builderFor(this, new RaceRewardComponent())
	        .align(resultCell, Align.TOP_RIGHT).done();

	@Override
	public final void show() {
		super.show();

		// Reads the reward stored under this key; any other stored type fails the cast.
		RaceReward reward = (RaceReward) storage.getCurrentParam("KEY_RACE_REWARD");
		rewardView.setResult(reward);
	}
}
