package com.telrilin.dragracingtrucks.game;

import com.telrilin.dragracingtrucks.api.components.RaceAction;

/** this class is used to control this vehicle as AI */
public final class TrucksAIControlListener implements TruckMoveListener {
	public static final TruckMoveListener instance = new TrucksAIControlListener();


	@Override
	public final void call(RaceFrame frame, RaceVariables raceVariables, Physics vehiclePhysics, MoveCaluclationStage stage) {
		// AI very very simple
		if (frame.wheelSpeed >= frame.maxWheelSpeed) vehiclePhysics.doAction(RaceAction.RaceActionsTypes.ACTION_TYPE_SHIFT_UP); 
        else {
        	float[] numbers = raceVariables.getTransmissionNumbers();
        	// the gear isn't the last
        	if (frame.gear < numbers.length - 1) {
        		// get next RPM
            	float nextTransmissionNumber = numbers[frame.gear + 1];
        		// RPM falls by the ratio change: 5000 RPM going from 2.0 to 1.5 gives 3750.
        		float nextRPM = frame.rpm * nextTransmissionNumber / numbers[frame.gear];
            	
            	// get expected acceleration after shift
            	float maxFlowDensity = vehiclePhysics.getPower(nextRPM);
            	float flowDensity = maxFlowDensity - frame.rotationConstant;
            	float expectedAcceleration = vehiclePhysics.getExpectedAcceleration(nextRPM, flowDensity, frame.gear + 1);
            	
            	// At efficiency 0.98 or below, the expected acceleration is scaled by grip and
            	// compared against the current acceleration times efficiency.
            	if (frame.efficiency <= 0.98f) {
            		// if truck isn't stable - compare max possible acceleration with current acceleration
            		float angularSpeed = raceVariables.finalDrive * nextTransmissionNumber;
                	float wheelTorque = angularSpeed * (vehiclePhysics.getTorque(nextRPM, vehiclePhysics.getPower(nextRPM)));
            	
                	float maxWheelAcceleration = wheelTorque / raceVariables.wheelDiameter * 2;
                	float gripValue = vehiclePhysics.getGripValue();
                	
                	float maxAcceleration = gripValue / maxWheelAcceleration * expectedAcceleration;
                	if (maxAcceleration >= frame.acceleration * frame.efficiency) vehiclePhysics.doAction(RaceAction.RaceActionsTypes.ACTION_TYPE_SHIFT_UP);
            	} else {
            		// truck is stable - compare accelerations
            		if (expectedAcceleration >= frame.acceleration) vehiclePhysics.doAction(RaceAction.RaceActionsTypes.ACTION_TYPE_SHIFT_UP);  
            	}
        	}
        } 
        // if in gear 1 - turn on nitro
        if (raceVariables.isNitroAvailable() && !frame.nitroOn && !frame.gearWaiting && frame.nitroUsedTime == 0 && frame.gear == 1) {
        	// Nitro fires at most once, since nitroUsedTime must still be 0. It never fires during
        	// a shift, only in gear index 1 with a multiplier of at least 0.85.
        	if (raceVariables.getNitroBoostMultiplier() >= 0.85f) vehiclePhysics.doAction(RaceAction.RaceActionsTypes.ACTION_TYPE_NITRO);
        }
	}

}
