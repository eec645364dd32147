/*
 * Race result screen that pins a CareerRaceResultRewardPanel to the top right of the result cell.
 * On each show, it links the panel to the reward holder from storage.
 */
package com.telrilin.bikes.screen.race;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.telrilin.bikes.model.race.RaceRewardHolder;

public class CareerResultSceen extends RaceResultScreen {

    private CareerRaceResultRewardPanel rewardPanel = Create.actor(this, new CareerRaceResultRewardPanel())//
            .align(resultCell, Align.TOP_RIGHT)//
            .done();

    @Override
    public void show() {
        super.show();
        // The holder is fetched again on every show, so the panel reflects the latest stored
        // reward.
        RaceRewardHolder raceRewardHolder = storage.getCurrentParam("KEY_RACE_REWARD");
        rewardPanel.link(raceRewardHolder);
    }
}
