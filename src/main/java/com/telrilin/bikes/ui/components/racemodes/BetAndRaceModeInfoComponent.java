/*
 * Adds a bet chooser to the base panel: a title plus one checkbox per BetAndRaceApi.Bet value,
 * arranged in a two-by-two grid below the distance selector. Clicking a bet selects its checkbox
 * and stores that bet in BetAndRaceApi. At construction the first checkbox is selected and BET_1
 * is stored, so the screen and the API start out matching.
 */
package com.telrilin.bikes.ui.components.racemodes;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;
import cm.common.util.Selection;
import cm.common.util.Selections;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.BetAndRaceApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.ui.components.betandrace.ResourceValueCheckBoxComponent;

public final class BetAndRaceModeInfoComponent extends AbstractGameModeInfoComponent {

    /**
     * Hidden 350x100 anchor for the grid. This field hides the base class's bg, so the aligns in
     * this class use this cell.
     */
    private CCell bg = Create.actor(this, new CCell()).color(0xff0020).size(350, 100).align(distanceSelectionPanel, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM).hide().done();
    private CLabel title = Create.label(this, Fonts.nulshock_24).text((short) 266).color(0xff8a00ff)
            .align(bg, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 10).done();
    private ResourceValueCheckBoxComponent[] bets = Create.array(this, ResourceValueCheckBoxComponent.class, BetAndRaceApi.Bet.values()).done();

    {
        // Grid placement: 0 top-left, 1 to the right of 0, 2 below 0, 3 below 1. Fewer than four
        // Bet values would throw ArrayIndexOutOfBoundsException here.
        CreateHelper.alignTo(bets[0], bg, CreateHelper.Align.TOP_LEFT);
        CreateHelper.alignTo(bets[1], bets[0], CreateHelper.Align.OUTSIDE_CENTER_RIGHT);
        CreateHelper.alignTo(bets[2], bets[0], CreateHelper.Align.OUTSIDE_BOTTOM_LEFT);
        CreateHelper.alignTo(bets[3], bets[1], CreateHelper.Align.OUTSIDE_BOTTOM_LEFT);

        Click.setSelectedClick(bets);
        // The selected index and the stored bet are set together, so the highlighted checkbox and
        // the API value agree from the start.
        Selections.selectAt(0, bets);
        App.get(BetAndRaceApi.class).setBet(BetAndRaceApi.Bet.BET_1);
        Click.setCallableClick(new Callable.CP() {
            @Override
            public void call(Object simpleResourceValue) {
                // The click value is cast to Bet, which matches the Bet values the checkboxes were
                // created from.
                BetAndRaceApi.Bet bet = (BetAndRaceApi.Bet) simpleResourceValue;
                App.get(BetAndRaceApi.class).setBet(bet);
            }
        }, bets);
    }

}
