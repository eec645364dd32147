package com.telrilin.dragracingtrucks.game;

/**
 * No operation move step.
 */
public final class NoOpMoveStep implements MoveStep {

    /** {@inheritDoc} */
    @Override
    public void calculate(RaceFrame frame, RaceVariables variables, RacePhysicsQuery physics, MoveCaluclationStage stage) {
        // Ignore...
    }
}
