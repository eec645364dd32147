/*
 * A race listener whose start and finish callbacks both do nothing.
 */
package com.telrilin.dragracingtrucks.game;

public final class NoOpRaceListener implements RaceListener {

    @Override
    public void onRaceStart() {

    }

    @Override
    public void onRaceFinish() {

    }
}
