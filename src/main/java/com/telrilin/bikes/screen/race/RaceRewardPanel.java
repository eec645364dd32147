/*
 * On each show, after the inherited setup, fetches the RaceReward stored under KEY_RACE_REWARD and
 * passes it to a RewardPanelBody aligned to the top right of resultCell.
 */
package com.telrilin.bikes.screen.race;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.telrilin.bikes.model.race.RaceReward;

public final class RaceRewardPanel extends RaceResultScreen {
    private RewardPanelBody rewardBody = Widgets.wrapActorOn(this, new RewardPanelBody()).align(resultCell, CreateHelper.Align.TOP_RIGHT).done();
    @Override
    public final void show() {
        super.show();
        RaceReward result = (RaceReward) storage.getCurrentParam("KEY_RACE_REWARD");
        rewardBody.setResult(result);
    }
}
