/*
 * A BikeSelectScreen whose getSelectedBike returns the bike given at construction, no matter what
 * the base screen has selected. The three flags and the IntPair pass unchanged to the base
 * constructor.
 */
package com.telrilin.dragracingbe.screen;

import com.telrilin.dragracingbe.game.Bike;
import com.telrilin.dragracingbe.game.IntPair;
import com.telrilin.dragracingbe.screen.bike.BikeSelectScreen;

final class MassStartRandomBikeOpponent extends BikeSelectScreen {
    final MassStartScreen screen;
    final Bike randomBike;

    @Override
    public final Bike getSelectedBike() {
        return randomBike;
    }

    MassStartRandomBikeOpponent(MassStartScreen massstartscreen, boolean flag, boolean flag1, boolean flag2, IntPair intpair, Bike bike) {
        super(flag, flag1, flag2, intpair);
        screen = massstartscreen;
        randomBike = bike;
    }
}
