package com.telrilin.dragracingtrucks.game;

import com.telrilin.dragracingtrucks.api.components.RaceAction;

/**
 * The vehicle physics a TruckMoveListener is handed with each frame: engine and traction queries,
 * plus doAction to request a shift or nitro.
 */
public interface Physics {
	/** The max force the wheels can apply. */
	float getGripValue();

	/** The power the engine generates at the rpm. */
	float getPower(float rpm);

	/** The torque the engine generates at the rpm and power. */
	float getTorque(float rpm, float power);

	/** The acceleration in the gear with the torque left for accelerating. */
	float getExpectedAcceleration(float rpm, float accelTorque, int gear);

	boolean doAction(RaceAction.RaceActionsTypes action);
}
