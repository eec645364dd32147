/*
 * Derives a vehicle's effective physics values (weight, grip, gearing, power, drag and others)
 * from its base info in BikeInfo.physicsInfo and a list of ModInfo upgrades, and converts units
 * for display. Most getters combine two private helpers: getModTypeValue sums the matching mods,
 * and getModTypePercent scales a base value by the summed PERCENT mods; APPEND mods are then added
 * on top. Tuning values such as gears and final drive instead read a single mod via
 * getModTypeLastValue and pass it to CalcUtils.limit with the PhysicsLimit bounds and a default.
 */
package com.telrilin.dragracingtrucks.game;

import cm.common.util.CalcUtils;

import com.telrilin.bikes.logic.info.BikeInfo;
import com.telrilin.bikes.logic.upgrade.ModAction;
import com.telrilin.bikes.logic.upgrade.ModInfo;
import com.telrilin.bikes.logic.upgrade.ModType;
import com.telrilin.dragracingtrucks.game.TruckConstants.PhysicsLimit;

import java.util.List;

import lorvario.util.math.PointInt;

public final class PhysicsHelper {

	public static float getWeight(BikeInfo bodyType, List<ModInfo> upgrades) {
		float weight = bodyType.physicsInfo.weight.getValue();
		// Percent mods are applied before append mods, so the appended amount is not scaled.
		// Example: 1000 with +10 percent and +50 append gives 1100 and then 1150.
		weight += weight * getModTypeValue(ModType.WEIGHT, ModAction.PERCENT, upgrades) / 100;
		weight += getModTypeValue(ModType.WEIGHT, ModAction.APPEND, upgrades);
		return weight;
	}

	public static float getNitroDuration(List<ModInfo> upgrades) {
		return getModTypePercent(ModType.NITRO_DURATION, 3000, upgrades);
	}

	public static float getNitroTuningCoef(List<ModInfo> upgrades) {
		// Float.MAX_VALUE reaches CalcUtils.limit when no NITRO_COEF_TUNING mod exists; 1.0f is
		// the default passed alongside the 0.6 to 1.5 bounds.
		return CalcUtils.limit(getModTypeLastValue(ModType.NITRO_COEF_TUNING, upgrades),
				0.6f, 1.5f, 1.0f);
	}
	
	public static float getNitroTorqueCoef(List<ModInfo> upgrades) {
		return getModTypePercent(ModType.NITRO_TORQUE_COEF, 1.0f, upgrades) +
				getModTypeValue(ModType.NITRO_TORQUE_COEF, ModAction.APPEND, upgrades);
	}

	public static float getTransmissionValue(int gear, float defValue, List<ModInfo> upgrades) {
		// A gear outside 0 to 6 yields a null ModType from getGearTuningModType.
		return CalcUtils.limit(getModTypeLastValue(getGearTuningModType(gear), upgrades),
				PhysicsLimit.TRANSMISSON.min, PhysicsLimit.TRANSMISSON.max, defValue);
	}

	public static float getFinalDrive(BikeInfo bodyType, List<ModInfo> upgrades) {
		// Default ratio is primary × rear / front, e.g. 2 × 40 / 16 = 5.
		float defaultValue = bodyType.physicsInfo.primary * bodyType.physicsInfo.rearSprocket / bodyType.physicsInfo.frontSprocket;
		return CalcUtils.limit(getModTypeLastValue(ModType.FINAL_DRIVE_TUNING, upgrades),
				PhysicsLimit.FINAL_DRIVE.min, PhysicsLimit.FINAL_DRIVE.max, defaultValue);
	}

	public static float getGripValueWithWeight(BikeInfo bodyType, List<ModInfo> upgrades) {
		// Grip coefficient × 9.81 × effective weight × wheel diameter × the RWD grip factor, so
		// every weight, tyre and wheel mod feeds into this one value.
		return getGripCoef(bodyType, upgrades) * 9.81f * getWeight(bodyType, upgrades) * getWheelDiameter(bodyType, upgrades) * RaceVariables.CarWheelDrive.RWD.gripCoef;
	}

	public static float getGripCoef(BikeInfo bodyType, List<ModInfo> upgrades) {
		// Both PERCENT and APPEND tyre mods are read as percentages and summed. Example: grip 1.2
		// with +10 percent and +5 append gives an effect of 0.15 and a result of 1.38.
		float tyresEffect = 
				getModTypeValue(ModType.TIRES_EFFICIENCY, ModAction.PERCENT, upgrades) / 100 + 0.0f +
				getModTypeValue(ModType.TIRES_EFFICIENCY, ModAction.APPEND, upgrades) / 100;
		float gripValue = bodyType.physicsInfo.gripValue;
		return gripValue + gripValue * tyresEffect;
	}

	/** Wheel diameter in m */
	public static float getWheelDiameter(BikeInfo bodyType, List<ModInfo> upgrades) {
		// The stored diameter is scaled by 0.001 before percent mods; append mods are added
		// afterwards unscaled.
		return getModTypePercent(ModType.WHEEL_DIAMETER, bodyType.physicsInfo.wheelDiameter * 0.001f, upgrades)
				+ getModTypeValue(ModType.WHEEL_DIAMETER, ModAction.APPEND, upgrades);
	}

	public static float getTorqueCoef(List<ModInfo> upgrades) {
		return getModTypeValue(ModType.TORQUE_COEF, ModAction.PERCENT, upgrades);
	}

	public static float getTorqueSummand(List<ModInfo> upgrades) {
		return getModTypeValue(ModType.TORQUE_COEF, ModAction.APPEND, upgrades);
	}

	public static float getEngineCoef(BikeInfo bodyType, List<ModInfo> upgrades) {
		return getModTypePercent(ModType.ENGINE_EFFICIENCY, bodyType.physicsInfo.engineEfficiency, upgrades);
	}

	public static int getMaxPower(BikeInfo bodyType, List<ModInfo> upgrades) {
		float power = 0;
		// A TORQUE_COEF percent of 20 gives a multiplier of 1.2 on each curve torque; the append
		// summand is added after scaling.
		float rpmStep = (getTorqueCoef(upgrades) + 100) / 100;
		float summand = getTorqueSummand(upgrades);
		float engineCoef = getEngineCoef(bodyType, upgrades);
		// Keeps the highest power over all curve points; an empty curve returns 0, and the result
		// is truncated to int.
		for (int i = 0, len = bodyType.physicsInfo.powerCurve.length; i < len; i++) {
			PointInt point = bodyType.physicsInfo.powerCurve[i];
			// rpm × torque × 2π / 60, with 6.28 for 2π. Example: 6000 rpm at 100 with no mods
			// and efficiency 1 gives 62800.
			float currentPower = point.x * (point.y * rpmStep + summand) / 60 * 6.28f * engineCoef;
			if (currentPower > power) power = currentPower;
		}
		return (int) power;
	}

	private static float getModTypeValue(ModType type, ModAction action, List<ModInfo> upgrades) {
		float value = 0;
		// Adds every mod matching both type and action, so duplicates accumulate; an empty list
		// gives 0.
		for (ModInfo modInfo : upgrades) {
			if (modInfo.type == type && modInfo.action == action) {
				value += modInfo.value;
			}
		}
		return value;
	}

	private static float getModTypePercent(ModType modType, float defValue, List<ModInfo> upgrades) {
		float percent = getModTypeValue(modType, ModAction.PERCENT, upgrades) / 100;
		// Example: base 3000 with NITRO_DURATION percent mods totalling 20 gives 3600.
		return defValue + defValue * percent;
	}

	private static float getModTypeLastValue(ModType type, List<ModInfo> upgrades) {
		float value = Float.MAX_VALUE;
		// Scans from the end to the start and overwrites on each match, so the value returned is
		// that of the lowest-index matching mod; with no match it stays Float.MAX_VALUE.
		for (int i = upgrades.size() - 1; i >= 0; i--) {
			ModInfo modInfo = upgrades.get(i);
			if (modInfo.type == type) value = modInfo.value;
		}
		return value;
	}

	public static ModType getGearTuningModType(int gear) {
		ModType modType = null;
		// Gear indexes are zero-based, so 0 maps to GEAR_1_TUNING through 6 to GEAR_7_TUNING; any
		// other value returns null.
		switch (gear) {
			case 0:
				modType = ModType.GEAR_1_TUNING;
				break;
			case 1:
				modType = ModType.GEAR_2_TUNING;
				break;
			case 2:
				modType = ModType.GEAR_3_TUNING;
				break;
			case 3:
				modType = ModType.GEAR_4_TUNING;
				break;
			case 4:
				modType = ModType.GEAR_5_TUNING;
				break;
			case 5:
				modType = ModType.GEAR_6_TUNING;
				break;
			case 6:
				modType = ModType.GEAR_7_TUNING;
				break;
		}
		return modType;
	}

	public static int getShiftTime(BikeInfo bodyType, List<ModInfo> upgrades) {
		// The sum is truncated toward zero when cast to int.
		return (int) (getModTypePercent(ModType.SHIFT_TIME, bodyType.physicsInfo.gearShiftTime, upgrades) + getModTypeValue(ModType.SHIFT_TIME, ModAction.APPEND, upgrades));
	}

	public static float getAirDragCoef(BikeInfo bodyType, List<ModInfo> upgrades) {
		return getModTypePercent(ModType.DRAG_COEFFICIENT, bodyType.physicsInfo.dragCoefficient, upgrades) + getModTypeValue(ModType.DRAG_COEFFICIENT, ModAction.APPEND, upgrades);
	}

	public static float getArea(BikeInfo bodyType, List<ModInfo> upgrades) {
		return getModTypePercent(ModType.AREA, bodyType.physicsInfo.area, upgrades)
				+ getModTypeValue(ModType.AREA, ModAction.APPEND, upgrades);
	}

	public static float getTransmissionCoef(BikeInfo bodyType, List<ModInfo> upgrades) {
		return getModTypePercent(ModType.TRANSMISSION_EFFICIENCY, bodyType.physicsInfo.transmissionEfficiency, upgrades);
	}

	public static float getWheelBase(BikeInfo bodyType, List<ModInfo> upgrades) {
		float swingArm = bodyType.physicsInfo.wheelBase;
		swingArm = getModTypePercent(ModType.SWING_ARM, swingArm, upgrades);
		swingArm += getModTypeValue(ModType.SWING_ARM, ModAction.APPEND, upgrades);
		return swingArm;
	}

	public static float metersPerSecondToKmph(float speed) {
		// Multiplies by 3.6; 10 m/s gives 36 km/h.
		return speed * 3600 / 1000;
	}

	public static float metersPerSecondToMph(float speed) {
		// Converts through km/h, so 10 m/s gives 36 km/h and about 22.37 mph.
		return speed * 3600 / 1000 * 0.6213712f;
	}

	public static float wattsToKW(float watts) {
		return watts * 0.001f;
	}

	public static float wattsToBhp(float watts) {
		return watts * 0.00134102209f;
	}

	public static float kgToLb(float kg) {
		return kg * 2.20462250f;
	}

	public static float kmphToMetersPerSecond(float speed) {
		return speed * 1000 / 3600;
	}

}
