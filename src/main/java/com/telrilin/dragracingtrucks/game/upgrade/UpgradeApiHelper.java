/*
 * Derives a truck's race figures (weight, grip, torque bonus percentages, nitro bonus, duration
 * and availability) from base values in truckInfo plus upgrade effects read from the truck's
 * UpgradeManager. The methods are static, keep no state of their own and only read the TruckRace
 * passed in. getGripValue calls getWeight, so weight and exhaust upgrades change grip as well as
 * weight.
 */
package com.telrilin.dragracingtrucks.game.upgrade;

import static com.telrilin.dragracingtrucks.game.upgrade.UpgradeManager.EffectType.EFFECT_GRIP_PERCENT;
import static com.telrilin.dragracingtrucks.game.upgrade.UpgradeManager.EffectType.EFFECT_NITRO_DURATION;
import static com.telrilin.dragracingtrucks.game.upgrade.UpgradeManager.EffectType.EFFECT_TORQUE_PERCENT;
import static com.telrilin.dragracingtrucks.game.upgrade.UpgradeManager.EffectType.EFFECT_WEIGHT;

import com.telrilin.dragracingtrucks.game.TruckConstants;
import com.telrilin.dragracingtrucks.game.TruckRace;

public class UpgradeApiHelper {

    public static int getWeight(TruckRace subj) {
        int baseWeight = subj.truckInfo.weight.getValue();
        UpgradeManager um = subj.getUpgradeManager();

        int percent = 0;
        percent += um.getEffect(UpgradeType.WEIGHT, EFFECT_WEIGHT);
        percent += um.getEffect(UpgradeType.EXHAUST, EFFECT_WEIGHT);
        // Integer math truncates: base 999 with a combined 5 percent gives 999 * 5 = 4995, 4995 /
        // 100 = 49, so the result is 1048.
        return baseWeight + baseWeight * percent / 100;
    }

    public static int getNitroBonus(TruckRace subj) {
        return subj.getUpgradeManager().getEffect(UpgradeType.NITROUS, EFFECT_TORQUE_PERCENT);
    }

    public static int getNitroDuration(TruckRace subj) {
        return subj.getUpgradeManager().getEffect(UpgradeType.NITROUS, EFFECT_NITRO_DURATION);
    }

    /**
     * Grip from tire efficiency, tire upgrades, weight and wheel diameter
     */
    public static float getGripValue(TruckRace subj) {
        float efficiencyTires = 0.0f;
        // Dividing by 100f keeps the fraction, so an effect of 20 becomes 0.2 instead of
        // truncating to 0.
        efficiencyTires += subj.getUpgradeManager().getEffect(UpgradeType.TIRES, EFFECT_GRIP_PERCENT) / 100f;

        float tiresBasedEfficiency = subj.truckInfo.tiresEfficiency;
        // The tire upgrade adds 85% of its fraction times base efficiency: efficiency 1.0 with 0.2
        // gives (0.2 * 1.0 * 0.85 + 1.0) * 9.8 = 11.466.
        float load = (efficiencyTires * tiresBasedEfficiency * 0.85f + tiresBasedEfficiency) * 9.8f;
        // Grip grows with upgraded weight and wheel diameter, and is scaled again by 0.85 at the
        // end.
        return load * getWeight(subj) * subj.truckInfo.wheelDiameter * 0.85f;
    }

    /**
     * Sum of engine torque effect and induction torque effect and exhaust torque effect
     */
    public static int getTorqueUpgradeEffectPercent(TruckRace subj) {
        UpgradeManager u = subj.getUpgradeManager();
        return u.getEffect(UpgradeType.ENGINE, EFFECT_TORQUE_PERCENT)
                + u.getEffect(UpgradeType.INDUCTION, EFFECT_TORQUE_PERCENT)
                + u.getEffect(UpgradeType.EXHAUST, EFFECT_TORQUE_PERCENT);
    }

    public static boolean isNitroAvailable(TruckRace subj) {
        // This truck id returns false before any upgrade is checked, so it never gets nitro.
        if (subj.truckInfo.id == TruckConstants.TruckNameId.VALENTINE.id()) {
            return false;
        }
        // an active nitrous upgrade of group 0 enables nitro
        for (Upgrade u : subj.getUpgradeManager().getUpgradeList()) {
            // One upgrade must meet all three tests; group is the tens digit of its id, so id 305
            // is group 0 and id 315 is group 1. The first match returns, and an empty list reaches
            // false.
            if (u.getUpgradeTypeId() == UpgradeType.NITROUS.getCategoryId() && u.isActive() && u.getGroupId() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Torque effect of exhaust or induction upgrades, as a fraction
     */
    public static float getUpgradeTorque(TruckRace subj, UpgradeType t) {
        float upgradeTorque = 0.0f;

        switch (t) {
            case INDUCTION:
                upgradeTorque = subj.getUpgradeManager().getEffect(UpgradeType.INDUCTION, EFFECT_TORQUE_PERCENT) / 100f;
                break;
            case EXHAUST:
                upgradeTorque = subj.getUpgradeManager().getEffect(UpgradeType.EXHAUST, EFFECT_TORQUE_PERCENT) / 100f;
                break;
            // Only induction and exhaust are handled; any other type returns 0.
            default:
                break;
        }
        return upgradeTorque;
    }

}
