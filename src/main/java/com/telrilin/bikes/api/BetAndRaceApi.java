/*
 * Holds the player's chosen bet and starts a bet-mode race paid for with the bet's stake. The race
 * loads only if PlayerApi.chargeResource succeeds. The stake is returned through gainResource when
 * the race loader runs the supplied callback.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.DebugApp;

import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.model.race.GameMode;

public class BetAndRaceApi extends DebugApp {

    /**
     * Four stakes: 500 or 5000 credits, or 5 or 25 gold.
     */
    public enum Bet {
        BET_1(new ResourceValue(ResourceType.CREDITS, 500)),
        BET_2(new ResourceValue(ResourceType.CREDITS, 5000)),
        BET_3(new ResourceValue(ResourceType.GOLD, 5)),
        BET_4(new ResourceValue(ResourceType.GOLD, 25)),;
        public final ResourceValue resourceValue;

        Bet(final ResourceValue value) {
            resourceValue = value;
        }
    }

    /**
     * Null until setBet is called; startBetRace reads bet.resourceValue, so a bet must be set
     * first.
     */
    Bet bet;

    public final Bet getBet() {
        return bet;
    }

    public final void setBet(final Bet bet) {
        this.bet = bet;
    }

    public final void startBetRace(final Distance distance) {
        final RaceOptions options = new RaceOptions();

        // If the charge fails, no race is loaded and nothing else happens.
        if (AppCore.getService(PlayerApi.class).chargeResource(bet.resourceValue)) {
            AppCore.getService(RaceLoaderApi.class).loadRaceWithCallback(distance, GameMode.BET_AND_RACE, options, new Runnable() {
                @Override
                public void run() {
                    // bet is read when the callback runs, so calling setBet in between changes the
                    // amount returned.
                    AppCore.getService(PlayerApi.class).gainResource(bet.resourceValue);
                }
            });
        }
    }
}
