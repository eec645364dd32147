/*
 * A reward panel for tournament races whose title shows the current stage as a count out of seven,
 * in coloured markup after a localized prefix.
 */
package com.telrilin.bikes.screen.race;

import cm.common.gdx.api.localization.LocaleApi;

import com.telrilin.bikes.model.race.RaceRewardHolder;
import com.telrilin.drbikes.server.protocol.tournament.TournamentStage;

public final class TournamentRaceRewardPanel extends RaceResultRewardPanel {

    @Override
    public final void link(RaceRewardHolder reward) {
        super.link(reward);
    }

    public final void setStage(TournamentStage stage) {
        final int MAX_STAGES = 6 + 1;
        // Only %d is a placeholder, and MAX_STAGES is joined in as text, so stage value 3 gives
        // the prefix followed by 3/7.
        String titleTxt = String.format(LocaleApi.get((short) 247) + " " + "[#ff8a00ff]%d/" + MAX_STAGES, stage.getValue());
        title.setText(titleTxt);
    }
}
