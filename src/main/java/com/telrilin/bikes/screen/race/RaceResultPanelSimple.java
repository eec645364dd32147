package com.telrilin.bikes.screen.race;

import com.telrilin.bikes.model.race.RaceReward;

/** Result panel without the race bonus row. */
public final class RaceResultPanelSimple extends RaceResultPanel {

    public RaceResultPanelSimple() {
        com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(false, raceBonusValue, raceBonusLabel); // hide race bonus
    }

    @Override
    public final void setResult(RaceReward data) {
        super.setResult(data);
        com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(false, raceBonusValue, raceBonusLabel); // hide race bonus
    }

    /**
     * Calls the setResult override above, so both paths behave the same.
     */
    @Override
    public final void link(Object data) {
        setResult((RaceReward) data);
    }
}
