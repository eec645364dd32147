package com.telrilin.dragracingtrucks.game;

/**
 * Called at each stage of a frame's calculation with the frame, the variables and the physics. A
 * RaceStage is a MoveStep under another name: the physics handed to calculate is a TruckPhysics,
 * which is a PhysicsCalculator.
 */
public interface RaceStage extends MoveStep {
    void onFrame(RaceFrame frame, RaceVariables variables, PhysicsCalculator physics, MoveCaluclationStage stage);

    @Override
    default void calculate(RaceFrame frame, RaceVariables variables, RacePhysicsQuery physics, MoveCaluclationStage stage) {
        onFrame(frame, variables, (PhysicsCalculator) physics, stage);
    }
}
