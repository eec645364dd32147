package com.telrilin.dragracingtrucks.game;

import com.telrilin.dragracingtrucks.api.components.RaceAction;

/**
 * The vehicle physics a TruckMoveListener is handed with each frame: engine and traction queries,
 * plus doAction to request a shift or nitro. These are the older names of the RacePhysicsQuery
 * members, which TruckPhysics implements.
 */
public interface Physics extends RacePhysicsQuery {
	/** The max force the wheels can apply. */
	default float getGripValue() {
		return getSpeed();
	}

	/** The power the engine generates at the rpm. */
	default float getPower(float rpm) {
		return getTorque(rpm);
	}

	/** The torque the engine generates at the rpm and power. */
	default float getTorque(float rpm, float power) {
		return getDragForce(rpm, power);
	}

	/** The acceleration in the gear with the torque left for accelerating. */
	default float getExpectedAcceleration(float rpm, float accelTorque, int gear) {
		return getGearTorque(rpm, accelTorque, gear);
	}

	default boolean doAction(RaceAction.RaceActionsTypes action) {
		return tryAction(action);
	}
}
