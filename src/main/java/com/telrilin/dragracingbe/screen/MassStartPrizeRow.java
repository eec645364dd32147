/*
 * Builds a 400 by 55 row for the mass-start result screen that shows the player's winnings. The
 * row holds a "You won" label, a cash icon with the prize amount from TourneyState, and a nitro
 * icon with the placement tier for the player's leaderboard position. The five actors are chained
 * left to right, and then the two value labels are centred vertically and the icon/value pairs are
 * pushed right.
 */
package com.telrilin.dragracingbe.screen;

import com.telrilin.dragracingbe.engine.ResourceCache;
import com.telrilin.dragracingbe.model.TourneyState;
import com.telrilin.dragracingbe.screen.bike.LayoutGroup;
import com.telrilin.dragracingbe.ui2.ActorLayout;
import com.telrilin.dragracingbe.ui2.BorderedImage;
import com.telrilin.dragracingbe.ui2.ClickableLabel;

final class MassStartPrizeRow extends LayoutGroup {
    final MassStartResultScreen screen;

    MassStartPrizeRow(MassStartResultScreen massstartresultscreen) {
        screen = massstartresultscreen;
        setSize(400F, 55F);

        final ClickableLabel l1 = new ClickableLabel("You won");
        l1.setCoordinates(5.0F, (height - l1.height) / 2.0F);
        addActor(l1);

        BorderedImage cashIcon = new BorderedImage(ResourceCache.findRegion2("mainMenuTexture", "cashIcon"));
        addActor(cashIcon);

        // The player's leaderboard position feeds both the log line and getPlacementTier below.
        int i = TourneyState.getPlayerLeaderboard().getPosition();
        System.out.println((new StringBuilder()).append("PRIZE IN RESULT: ").append(TourneyState.calculatePrize()).append(" position: ").append(i).append(" playercount: ").append(TourneyState.getRank()).toString());
        ClickableLabel prizeLabel = new ClickableLabel((new StringBuilder()).append(TourneyState.calculatePrize()).toString());
        addActor(prizeLabel);

        BorderedImage nitroIcon = new BorderedImage(ResourceCache.findRegion2("mainMenuTexture", "nitroIcon"));
        addActor(nitroIcon);

        ClickableLabel nitroLabel = new ClickableLabel((new StringBuilder()).append(TourneyState.getPlacementTier(i)).toString());
        addActor(nitroLabel);

        // Positions set here are adjusted by the lines that follow, so those lines must stay after
        // this call.
        ActorLayout.chainHorizontal(5, l1, cashIcon, prizeLabel, nitroIcon, nitroLabel);
        prizeLabel.y = (height - prizeLabel.height) / 2.0F;
        nitroLabel.y = (height - nitroLabel.height) / 2.0F;
        // The cash pair moves 10 and the nitro pair 20, so each pair keeps its inner spacing while
        // the gap before each pair grows by 10. For example, a cash icon chained at x=60 ends at
        // 70.
        cashIcon.x += 10F;
        prizeLabel.x += 10F;
        nitroIcon.x += 20F;
        nitroLabel.x += 20F;
    }
}
