/*
 * A race result screen that hides the upgrade button and, on each show, fills a top-right reward
 * panel with the race reward read from storage by key.
 */
package com.telrilin.bikes.screen.race;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.model.race.RaceRewardHolder;

public class RidersBattleResultScreen extends RaceResultScreen {

    /**
     * The panel is aligned to the top-right of resultCell, which the base result screen provides.
     */
    private RidersBattleRewardPanel rewardPanel = Create.actor(this, new RidersBattleRewardPanel()).align(resultCell, CreateHelper.Align.TOP_RIGHT).done();

    public RidersBattleResultScreen() {
        UiHelper.setVisible(false, upgradeButton);
    }

    @Override
    public final void show() {
        super.show();
        // The reward is read again on every show, after the base setup, so the panel shows the
        // reward of the race just finished.
        RaceRewardHolder reward = storage.getCurrentParam("KEY_RACE_REWARD");
        rewardPanel.link(reward);

    }

}
