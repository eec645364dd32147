package com.telrilin.dragracingtrucks.game;

public interface TruckMoveListener {
	/** notification about stage of vehicle move cycle */
	void call(RaceFrame frame, RaceVariables raceVariables, Physics vehiclePhysics, MoveCaluclationStage stage);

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
