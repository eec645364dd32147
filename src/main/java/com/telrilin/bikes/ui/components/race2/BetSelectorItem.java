/*
 * Adds a bet chooser under the inherited distance selector. It has an orange title and a 2 by 2
 * grid of BetRow actors, one per Bet constant. Building the item selects the first row and stores
 * BET_1 in BetAndRaceApi. A click on a row then stores that row's Bet.
 */
package com.telrilin.bikes.ui.components.race2;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.BetAndRaceApi;
import com.telrilin.bikes.api.BetAndRaceApi.Bet;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.ui.components.bet.BetRow;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;
import cm.common.util.Callable;
import cm.common.util.Selections;

public final class BetSelectorItem extends GameModeItem {
    private CCell cell2 = Widgets.wrapActorOn(this, new CCell()).color(0xFF0020).size(350, 100).align(distanceSelector, Align.OUTSIDE_CENTER_BOTTOM).hide().done();
    private CLabel titleLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).text((short) 266).color(0xFF8A00FF).align(cell2, Align.OUTSIDE_CENTER_TOP, 0, 10).done();
    /**
     * Rows come in Bet.values() order, and the grid below reads indexes 0 to 3. Fewer than four
     * constants would throw ArrayIndexOutOfBoundsException.
     */
    private BetRow[] bets = Widgets.newMultiBuilderOn(this, BetRow.class, Bet.values()).getActors();
    {
        CreateHelper.alignTo(bets[0], cell2, Align.TOP_LEFT);
        CreateHelper.alignTo(bets[1], bets[0], Align.OUTSIDE_CENTER_RIGHT);
        // Row 0 is top-left in cell2, row 1 is to its right, row 2 is below row 0, and row 3 is
        // below row 1.
        CreateHelper.alignTo(bets[2], bets[0], Align.OUTSIDE_BOTTOM_LEFT);
        CreateHelper.alignTo(bets[3], bets[1], Align.OUTSIDE_BOTTOM_LEFT);

        Click.setSelectedClick(bets);
        // The selected row and the stored bet match only while BET_1 is the first Bet constant.
        // Every new item resets the stored bet.
        Selections.selectAt(0, bets);
        AppCore.getService(BetAndRaceApi.class).setBet(Bet.BET_1);
        Click.setCallableClick(new Callable.CP<Bet>() {
            @Override
            public void call(Bet bet) {
                AppCore.getService(BetAndRaceApi.class).setBet(bet);
            }
        }, bets);
    }
}
