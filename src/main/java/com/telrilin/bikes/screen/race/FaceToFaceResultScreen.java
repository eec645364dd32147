/*
 * Race result screen for head-to-head races. On show, it links a FaceToFaceResultRewardPanel to
 * the stored reward holder. It then sets the inherited details and points panels' progress from
 * the player's and opponent's stored Elo values.
 */
package com.telrilin.bikes.screen.race;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.telrilin.bikes.model.race.RaceRewardHolder;

public class FaceToFaceResultScreen extends RaceResultScreen {

    private FaceToFaceResultRewardPanel rewardPanel = Create.actor(this, new FaceToFaceResultRewardPanel())//
            .align(resultCell, Align.TOP_RIGHT)//
            .done();

    @Override
    public void show() {
        super.show();
        RaceRewardHolder raceRewardHolder = storage.getCurrentParam("KEY_RACE_REWARD");
        rewardPanel.link(raceRewardHolder);

        // Assigning to int unboxes the stored value, so a missing KEY_PLAYER_ELO_POINTS or
        // KEY_OPPONENT_ELO_POINTS entry throws NullPointerException. The player's value goes to
        // detailsPanel and the opponent's value to pointsPanel.
        int playerResultElo = storage.getCurrentParam("KEY_PLAYER_ELO_POINTS");
        detailsPanel.setProgress(playerResultElo);
        int opponentResultElo = storage.getCurrentParam("KEY_OPPONENT_ELO_POINTS");
        pointsPanel.setProgress(opponentResultElo);
    }
}
