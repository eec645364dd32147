/*
 * Result panel that can also write a tournament stage into its title as a count out of 7.
 */
package com.telrilin.bikes.screen.race;

import cm.common.gdx.api.locale.LocaleManager;
import com.telrilin.bikes.model.race.RaceReward;
import com.telrilin.drbikes.server.protocol.tournament.TournamentStage;

public final class TournamentStagePanel extends RaceResultPanel {

    @Override
    public void setResult(RaceReward rewards) {
        super.setResult(rewards);
    }

    public void showStage(TournamentStage stage) {
        // The localized text is followed by the stage value over 7 inside a colour markup tag;
        // stage 3 prints "3/7" after the text.
        String label = String.format(LocaleManager.getString((short) 247) + " [#ff8a00ff]%d/7", stage.getValue());
        title.setText(label);
    }

    @Override
    public void link(Object model) {
        // Calls the parent's setResult directly; this class's own override only forwards to it
        // anyway.
        super.setResult((RaceReward) model);
    }
}
