/*
 * Derives bike physics values from a BikeModel's base numbers and a list of ModEffects. Most
 * values take the base, add the base times the summed PERCENT effects over 100, then add the
 * summed APPEND effects. Tuning values instead use the first matching effect in the list, checked
 * against a range with a fallback default. Empty effect lists leave every base value unchanged.
 */
package com.telrilin.dragracingtrucks.game;

import cm.common.util.MathUtils;

import com.telrilin.bikes.logic.model.BikeModel;
import com.telrilin.bikes.logic.upgrade.ModAction;
import com.telrilin.bikes.logic.upgrade.ModEffect;
import com.telrilin.bikes.logic.upgrade.ModType;
import lorvario.util.math.Point;

import java.util.List;

public final class UpgradeCalculator {
    /**
     * The value is checked against the range 0.4 to 5 with the model's own ratio as the default,
     * and Float.MAX_VALUE from a missing tuning lies outside that range.
     */
    public static float getGearTuning(int selectedGear, float defaultValue, List<ModEffect> upgrades) {
        final ModType type = getGearTuningType(selectedGear);
        return MathUtils.getIfInRange(lastModifier(type, upgrades), 0.4f, 5.f, defaultValue);
    }

    public static float getVehicleMass(BikeModel b, List<ModEffect> upgrades) {
        int baseMass = b.physics.mass.getValue();
        // For example, a base of 1000 with +10 percent and +50 appended gives 1000 + 100 + 50 =
        // 1150.
        float r = baseMass + baseMass * sumModifiers(ModType.WEIGHT, ModAction.PERCENT, upgrades) / 100;
        r += sumModifiers(ModType.WEIGHT, ModAction.APPEND, upgrades);
        return r;
    }

    private static float applyPercentBonus(ModType type, float base, List<ModEffect> effects) {
        float bonus = sumModifiers(type, ModAction.PERCENT, effects);
        // For example, a bonus of 20 on a base of 3000 gives 3600.
        return bonus / 100 * base + base;
    }

    private static float sumModifiers(final ModType type, ModAction action, List<ModEffect> effects) {
        float result = 0;
        for (final ModEffect me : effects) {
            // Only effects that match both the type and the action count, and an empty list gives
            // 0.
            result += (me.type == type && me.action == action) ? me.value : 0;
        }
        return result;
    }

    private static float lastModifier(final ModType type, List<ModEffect> upgrades) {
        float result = Float.MAX_VALUE;
        // The loop walks backwards and overwrites on each match, so the earliest matching effect
        // in the list wins. Float.MAX_VALUE is returned when none matches.
        for (int i = upgrades.size() - 1; i >= 0; i--) {
            ModEffect me = upgrades.get(i);
            result = me.type == type ? me.value : result;
        }
        return result;
    }

    public static float getNitroDuration(List<ModEffect> upgrades) {
        // The base duration is 3000, raised by NITRO_DURATION percent effects only.
        return applyPercentBonus(ModType.NITRO_DURATION, 3000, upgrades);
    }

    /**
     * Gear indices 0 to 6 map to the first through seventh gear tunings. Any other index gives
     * null, so only effects with a null type could match.
     */
    public static ModType getGearTuningType(int gear) {
        final ModType type;
        switch (gear) {
            case 0: {
                type = ModType.GEAR_1_TUNING;
                break;
            }
            case 1: {
                type = ModType.GEAR_2_TUNING;
                break;
            }
            case 2: {
                type = ModType.GEAR_3_TUNING;
                break;
            }
            case 3: {
                type = ModType.GEAR_4_TUNING;
                break;
            }
            case 4: {
                type = ModType.GEAR_5_TUNING;
                break;
            }
            case 5: {
                type = ModType.GEAR_6_TUNING;
                break;
            }
            case 6: {
                type = ModType.GEAR_7_TUNING;
                break;
            }
            default: {
                type = null;
            }
        }
        return type;
    }

    public static float getFinalDriveRatio(BikeModel b, List<ModEffect> upgrades) {
        // The default is primaryRatio times rearSprocket over frontSprocket, and the accepted
        // tuning range is 1 to 5.
        return MathUtils.getIfInRange(lastModifier(ModType.FINAL_DRIVE_TUNING, upgrades), 1, 5, b.physics.primaryRatio * b.physics.rearSprocket / b.physics.frontSprocket);

    }

    public static float getNitroCoef(List<ModEffect> upgrades) {
        // The default is 1, and the accepted range is 0.6 to 1.5.
        return MathUtils.getIfInRange(lastModifier(ModType.NITRO_COEF_TUNING, upgrades), 0.6f, 1.5f, 1);
    }

    public static float getTractionForce(BikeModel b, List<ModEffect> upgrades) {
        float mass = getVehicleMass(b, upgrades);
        // Traction is tire efficiency times 9.81 times mass times wheel diameter times the
        // rear-wheel-drive grip coefficient.
        return getTireEfficiency(b, upgrades) * 9.81f * mass * getWheelDiameter(b, upgrades) * RaceVariables.CarWheelDrive.RWD.gripCoef;
    }

    public static float getNitroTorqueCoef(List<ModEffect> upgrades) {
        // This starts from 1, then applies the percent and append effects. For example, +20
        // percent and +0.1 give 1.3.
        float r = applyPercentBonus(ModType.NITRO_TORQUE_COEF, 1, upgrades);
        r += sumModifiers(ModType.NITRO_TORQUE_COEF, ModAction.APPEND, upgrades);
        return r;
    }

    public static float getTireEfficiency(BikeModel b, List<ModEffect> upgrades) {
        // Unlike the other values, both PERCENT and APPEND effects are divided by 100 and applied
        // as a fraction of the base. For example, a base of 0.8 with 10 and 5 gives 0.8 + 0.15 ×
        // 0.8 = 0.92.
        float r = sumModifiers(ModType.TIRES_EFFICIENCY, ModAction.PERCENT, upgrades) / 100;
        r += sumModifiers(ModType.TIRES_EFFICIENCY, ModAction.APPEND, upgrades) / 100;
        float fr = b.physics.tireEfficiency;
        return fr + r * fr;
    }

    /**
     * The raw percent total is returned, not a multiplier.
     */
    public static float getTorqueBonus(List<ModEffect> upgrades) {
        float r = sumModifiers(ModType.TORQUE_COEF, ModAction.PERCENT, upgrades);
        return r;
    }

    public static float getWheelDiameter(BikeModel b, List<ModEffect> upgrades) {
        // The model diameter is scaled by 0.001 first, so APPEND values are added in the scaled
        // unit.
        float r = b.physics.wheelDiameter * 0.001F;
        r = applyPercentBonus(ModType.WHEEL_DIAMETER, r, upgrades);
        r += sumModifiers(ModType.WHEEL_DIAMETER, ModAction.APPEND, upgrades);
        return r;
    }

    public static float getTorqueFlatBonus(final List<ModEffect> ups) {
        float r = sumModifiers(ModType.TORQUE_COEF, ModAction.APPEND, ups);
        return r;
    }

    public static float getEngineEfficiency(BikeModel b, List<ModEffect> upgrades) {
        float engineEfficiency = b.physics.engineEfficiency;
        float v = applyPercentBonus(ModType.ENGINE_EFFICIENCY, engineEfficiency, upgrades);
        return v;
    }

    public static int getMaxRpm(BikeModel b, List<ModEffect> upgrades) {
        final float torqueBonus = getTorqueBonus(upgrades);
        // For example, a 10 percent bonus gives (10 + 100) / 100 = 1.1.
        final float mult = (torqueBonus + 100) / 100;
        final float extra = getTorqueFlatBonus(upgrades);
        final float engineEfficiency = getEngineEfficiency(b, upgrades);
        float maxWheelSpeed = 0;
        // The result is the largest value of torque times rpm over 60 times 6.28 times efficiency
        // across the curve, truncated to int. For example, a point at 6000 rpm and 100 torque,
        // with a multiplier of 1.1 and an efficiency of 0.9, gives 110 × 100 × 6.28 × 0.9 = 62172.
        for (int i = 0, k = b.physics.torqueCurve.length; i < k; i++) {
            Point p = b.physics.torqueCurve[i];
            float rpm = p.x;
            float torque = p.y * mult + extra;
            // An empty curve gives 0.
            float r = torque * rpm / 60.0F * 6.28F * engineEfficiency;
            maxWheelSpeed = r > maxWheelSpeed ? r : maxWheelSpeed;
        }
        return (int) maxWheelSpeed;
    }

    public static int getShiftTime(final BikeModel b, final List<ModEffect> ups) {
        float time = b.physics.shiftTime;
        time = applyPercentBonus(ModType.SHIFT_TIME, time, ups);
        time += sumModifiers(ModType.SHIFT_TIME, ModAction.APPEND, ups);
        // The fractional part is dropped after both bonuses.
        return (int) time;
    }

    public static float getDragCoefficient(BikeModel b, List<ModEffect> ups) {
        float r = applyPercentBonus(ModType.DRAG_COEFFICIENT, b.physics.dragCoefficient, ups);
        return r + sumModifiers(ModType.DRAG_COEFFICIENT, ModAction.APPEND, ups);
    }

    public static float getFrontalArea(BikeModel b, List<ModEffect> ups) {
        float r = applyPercentBonus(ModType.AREA, b.physics.frontalArea, ups);
        r += sumModifiers(ModType.AREA, ModAction.APPEND, ups);
        return r;
    }

    public static float getTransmissionEfficiency(BikeModel b, List<ModEffect> ups) {
        // Only percent effects apply here; APPEND is ignored.
        return applyPercentBonus(ModType.TRANSMISSION_EFFICIENCY, b.physics.transmissionEfficiency, ups);
    }

    public static float getSwingArm(BikeModel b, List<ModEffect> ups) {
        float r = b.physics.swingArm;
        r = applyPercentBonus(ModType.SWING_ARM, r, ups);
        r += sumModifiers(ModType.SWING_ARM, ModAction.APPEND, ups);
        return r;
    }
}
