/*
 * Race result screen that also shows the reward with its penalty points. After the base screen has
 * bound its panels, it writes the player's and the opponent's Elo points into them.
 */
package com.telrilin.bikes.screen.race;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import cm.common.gdx.builder.Widgets;
import com.telrilin.bikes.model.race.RaceReward;

public class RaceEloResultScreen extends RaceResultScreen {
    private RaceRewardView rewardView = Widgets.wrapActor(this, new RaceRewardView())
            .align(resultCell, Align.TOP_RIGHT)
            .done();

    @Override
    public final void show() {
        // super.show() has already called bindResult on detailsPanel and pointsPanel, so the Elo
        // progress set below comes after that binding.
        super.show();
        RaceReward reward = (RaceReward) storage.getCurrentParam("KEY_RACE_REWARD");
        rewardView.setResult(reward);

        // player and opponent points info
        int playerEloPoints = (Integer) storage.getCurrentParam("KEY_PLAYER_ELO_POINTS");
        detailsPanel.setProgress(playerEloPoints);
        // The Integer cast is unboxed to int, so this param, like the player's, must be present.
        int opponentEloPoints = (Integer) storage.getCurrentParam("KEY_OPPONENT_ELO_POINTS");
        pointsPanel.setProgress(opponentEloPoints);
    }
}
