package com.telrilin.dragracingtrucks.game;

import java.util.ArrayList;

/**
 * Passes one calculate call to every added step in insertion order.
 */
public class RacingPhysics$ArrayTruckMoveListener extends ArrayList<MoveStep> implements MoveStep {
    @Override
    public final void calculate(RaceFrame truckState, RaceVariables raceVariables, RacePhysicsQuery contextData, MoveCaluclationStage stage) {
        // Size is read once, so steps added during the loop are not called this round.
        final int size = size();
        for (int i = 0; i < size; i++)
            get(i).calculate(truckState, raceVariables, contextData, stage);
    }
}
