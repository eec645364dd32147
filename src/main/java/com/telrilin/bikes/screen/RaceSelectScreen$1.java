package com.telrilin.bikes.screen;

import cm.common.util.Callback;

import com.telrilin.bikes.model.race.GameMode;

/**
 * Mode button callback: links the distance selector to the pressed mode. Races start later through
 * RaceSelectScreen.call.
 */
final class RaceSelectScreen$1 implements Callback {
    final RaceSelectScreen screen;
    RaceSelectScreen$1(RaceSelectScreen screen) {
        this.screen = screen;
    }
    @Override
    public final void call(Object param) {
        GameMode mode = (GameMode) param;
        screen.distanceSelector.link(mode);
    }
}
