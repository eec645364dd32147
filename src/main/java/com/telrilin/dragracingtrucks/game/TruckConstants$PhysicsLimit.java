package com.telrilin.dragracingtrucks.game;

/**
 * Lower and upper bound per tuning value; e.g. final drive runs from 1 to 5.
 */
public enum TruckConstants$PhysicsLimit {
	TRANSMISSON(0.4f, 5f),
	NITRO_COEFF(0.5f, 2f),
	FINAL_DRIVE(1f, 5f);
	
	public final float min;
	public final float max;
	
	private TruckConstants$PhysicsLimit(float min, float max) {
		this.min  = min;
		this.max = max;
	}

}
