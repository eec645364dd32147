/*
 * Shows the weekly tournament reward tiers and the player's current standing. The constructor
 * creates three WeeklyRewardComponent items, for the top 20 percent, top 10 percent and top 10
 * packs, plus labels that start empty. On every opening, unblocked fills them from the open params
 * "dist", "level", "percent" and "position" and lays them out again.
 */
package com.telrilin.bikes.screen.popup.tournament;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.WeeklyRewardComponent;
import com.telrilin.bikes.model.bank.ModsBankItem;
import com.telrilin.bikes.screen.popup.GenericPopup;
import com.telrilin.bikes.ui.components.racemodes.DistanceSelectionButton;

public final class TournamentRewardInfoPopup extends GenericPopup {
    private WeeklyRewardComponent[] components;
    private CLabel bestPositionText;
    private DistanceSelectionButton distanceBtn;
    private Label level;

    public TournamentRewardInfoPopup() {
        super("Reward Info", 1000, 660);

        components = Create.array(this, WeeklyRewardComponent.class, ModsBankItem.ModsPack.PACK_REWARD_TOP_20_PERCENT,
                ModsBankItem.ModsPack.PACK_REWARD_TOP_10_PERCENT,
                ModsBankItem.ModsPack.PACK_REWARD_TOP_10
        ).done();

        bestPositionText = Create.label(this, Fonts.nulshock_27).done();

        distanceBtn = Create.actor(this, new DistanceSelectionButton()).done();
        level = Create.label(this, Fonts.nulshock_24).align(distanceBtn, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 20, 0).done();
    }

    @Override
    protected void unblocked() {
        super.unblocked();
        final Distance distance = (Distance) getOpenParam("dist");

        distanceBtn.link(distance);
        distanceBtn.setSelected(true);
        // The distance button only displays the distance here, so touch is turned off.
        UiHelper.setTouchable(false, distanceBtn);
        CreateHelper.alignToWithOffset(distanceBtn, bg, CreateHelper.Align.TOP_LEFT, 30, -30);
        CreateHelper.arrangeRowCentered(0, 330, 30, getWidth(), components);

        level.setText("Lvl: " + getOpenParam("level"));

        Integer bestPercents = (Integer) getOpenParam("percent");
        Long bestPosition = (Long) getOpenParam("position");
        // A missing percent counts as 100, which gives "you are in top 100% now".
        if (bestPercents == null) {
            bestPercents = 100;
        }
        // The top-10 wording replaces the percentage only for positions below 10. A null position
        // falls through to the percentage. Example: position 3 gives "you are in top 10 now",
        // while position 25 with percent 15 gives "you are in top 15% now".
        if (bestPosition != null && bestPosition < 10) {
            bestPositionText.setText("you are in top 10 now");
        } else {
            bestPositionText.setText("you are in top ", bestPercents, "% now");
        }
        CreateHelper.alignToWithOffset(bestPositionText, bg, CreateHelper.Align.CENTER_BOTTOM, 0, 50);
        // The standing is shown only for a percentage above 0, so percent 0 hides the label even
        // when the position is under 10.
        UiHelper.setVisible(bestPercents > 0, bestPositionText);
    }
}
