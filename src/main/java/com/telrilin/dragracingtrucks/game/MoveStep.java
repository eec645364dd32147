/*
 * A pluggable movement-calculation step; NO_OP does nothing.
 */
package com.telrilin.dragracingtrucks.game;

public interface MoveStep {
    final MoveStep NO_OP = new NoOpMoveStep();

    public void calculate(RaceFrame frame, RaceVariables variables, RacePhysicsQuery physics, MoveCaluclationStage stage);
}
