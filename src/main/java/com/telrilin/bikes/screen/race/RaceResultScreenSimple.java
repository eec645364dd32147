/*
 * Race result screen with the simpler reward panel, which is filled on each show from the
 * KEY_RACE_REWARD param after the base screen has bound the race result.
 */
package com.telrilin.bikes.screen.race;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import cm.common.gdx.builder.Widgets;
import com.telrilin.bikes.model.race.RaceReward;

public class RaceResultScreenSimple extends RaceResultScreen {
    //Widgets
    private RaceResultPanelSimple resultPanel = Widgets.wrapActor(this, new RaceResultPanelSimple())
            .align(resultCell, Align.TOP_RIGHT)
            .done();

    @Override
    public final void show() {
        super.show();
        RaceReward reward = (RaceReward) storage.getCurrentParam("KEY_RACE_REWARD");
        resultPanel.setResult(reward);
    }
}
