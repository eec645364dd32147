/*
 * Result screen variant that shows the race reward in its own top-right panel and keeps the share
 * button hidden.
 */
package com.telrilin.bikes.screen.race;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.model.race.RaceReward;

public class RaceResultScreen2 extends RaceResultScreen {
    private RaceResultPanel2 raceResultPanel = Widgets.<RaceResultPanel2>wrapActor(RaceResultScreen2.this, new RaceResultPanel2())
            .align(resultCell, CreateHelper.Align.TOP_RIGHT).done();

    public RaceResultScreen2() {
        UiHelper.setVisible(false, shareButton);
    }

	@Override
	public void show() {
		super.show();
		// Hidden again after super.show(), so the button ends up hidden whatever the base show
		// sets.
		UiHelper.setVisible(false, shareButton);
        // The stored parameter must be a RaceReward; any other type fails here with
        // ClassCastException.
        RaceReward raceReward = (RaceReward) storage.getCurrentParam("KEY_RACE_REWARD");
        raceResultPanel.setResult(raceReward);
	}
}
