package com.telrilin.bikes.screen.race;

import cm.common.gdx.builder.WidgetFactory;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.telrilin.bikes.model.race.RaceReward;

/**
 * KEY_RACE_REWARD must hold a RaceReward when the screen is shown.
 */
public final class RaceRewardScreen extends RaceScreenBase {
	private RaceRewardComponent rewardView = (RaceRewardComponent) WidgetFactory.builderFor(this, new RaceRewardComponent())
	        .alignTo(resultCell, Align.TOP_RIGHT).get();

	@Override
	public final void onShow() {
		super.onShow();

		RaceReward reward = (RaceReward) state.getValue("KEY_RACE_REWARD");
		rewardView.setResultData(reward);
	}
}
