package com.telrilin.dragracingtrucks.game;

public interface TruckMoveListener extends MoveStep {
	/** notification about stage of vehicle move cycle */
	void call(RaceFrame frame, RaceVariables raceVariables, Physics vehiclePhysics, MoveCaluclationStage stage);

	/**
	 * A TruckMoveListener is a MoveStep under its older name: the physics handed to calculate is a
	 * TruckPhysics, which is a Physics.
	 */
	@Override
	default void calculate(RaceFrame frame, RaceVariables raceVariables, RacePhysicsQuery physics, MoveCaluclationStage stage) {
		call(frame, raceVariables, (Physics) physics, stage);
	}

	/**
	 * Shared no-op listener: its final call ignores every stage, for use where no reaction is
	 * wanted.
	 */
	static final TruckMoveListener empty = new Adapter();

	static final class Adapter implements TruckMoveListener {
		@Override
		public final void call(RaceFrame frame, RaceVariables raceVariables, Physics vehiclePhysics, MoveCaluclationStage stage) {

		}
	}
}
