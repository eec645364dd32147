package com.telrilin.dragracingtrucks.game;

public enum RaceVariables$CarWheelDrive {
	/**
	 * Grip coefficient per drive layout; all-wheel drive keeps full grip.
	 */
	FWD(0.55F), RWD(0.7F), AWD(1.F);

	public final float gripCoef;
	private RaceVariables$CarWheelDrive(float gripCoef) {
		this.gripCoef = gripCoef;
	}
}
