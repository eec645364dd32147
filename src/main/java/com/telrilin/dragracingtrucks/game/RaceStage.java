package com.telrilin.dragracingtrucks.game;

/**
 * Called at each stage of a frame's calculation with the frame, the variables and the physics.
 */
public interface RaceStage {
    void onFrame(RaceFrame frame, RaceVariables variables, PhysicsCalculator physics, MoveCaluclationStage stage);
}
