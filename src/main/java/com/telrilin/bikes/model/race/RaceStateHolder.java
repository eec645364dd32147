/*
 * Holds the current race phase in one mutable field, starting at NONE.
 */
package com.telrilin.bikes.model.race;

public final class RaceStateHolder {
    public static enum RaceState {
        NONE,
        PREPARE,
        ON_START,
        FALSE_START,
        STARTED,
        ON_FINISH,
        ENDED
    }

    public RaceState state = RaceState.NONE;
}
