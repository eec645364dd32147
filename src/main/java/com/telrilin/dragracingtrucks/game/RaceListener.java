/*
 * Callbacks for race start and finish; NO_OP is a shared listener that ignores both.
 */
package com.telrilin.dragracingtrucks.game;

public interface RaceListener {
    NoOpRaceListener NO_OP = new NoOpRaceListener();

    void onRaceStart();
    void onRaceFinish();
}
