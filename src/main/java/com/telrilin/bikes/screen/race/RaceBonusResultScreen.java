/*
 * Adds a reward breakdown panel to the race result screen and fills it from the KEY_RACE_REWARD
 * param on each show.
 */
package com.telrilin.bikes.screen.race;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import cm.common.gdx.builder.Widgets;
import com.telrilin.bikes.model.race.RaceReward;

public final class RaceBonusResultScreen extends RaceResultScreen {
    //Widgets
    private RaceBonusPanel bonusView = Widgets.wrapActor(this, new RaceBonusPanel())
            .align(resultCell, Align.TOP_RIGHT)
            .done();

    @Override
    public final void show() {
        super.show();

        RaceReward win = (RaceReward) storage.getCurrentParam("KEY_RACE_REWARD");
        bonusView.setResult(win);
    }
}
