/*
 * Applies race-event side effects to a truck. A burnout raises accelerationBoost by 0.1. A broken
 * upgrade either lowers dragScale or rebuilds the power curve with a torque multiplier reduced by
 * that upgrade's torque effect.
 */
package com.telrilin.dragracingtrucks.game;

import com.telrilin.dragracingtrucks.RaceActionListener;
import com.telrilin.dragracingtrucks.game.upgrade.UpgradeStats;
import com.telrilin.dragracingtrucks.game.upgrade.UpgradeType;

public final class TruckUpgradeEffects implements RaceActionListener {
    public static final RaceActionListener INSTANCE = new TruckUpgradeEffects();

    /* (non-Javadoc)
     * @see com.telrilin.dragracingtrucks.RaceActionListener#onBurnOut(com.telrilin.dragracingtrucks.game.Truck) */
    @Override
    public void onBurnOut(Truck truck) {
        truck.addAccelerationBoost(0.1f);
    }

    /* (non-Javadoc)
     * @see com.telrilin.dragracingtrucks.RaceActionListener#onUpgradeBroken(com.telrilin.dragracingtrucks.game.upgrade.UpgradeType,
     *      com.telrilin.dragracingtrucks.game.Truck) */
    @Override
    public void onUpgradeBroken(UpgradeType forType, Truck truck) {
        switch (forType) {
            case INDUCTION: {
                // The induction upgrade's torque share is removed by rebuilding the curve. For
                // example, 1.2 - 0.1 gives a multiplier of 1.1.
                truck.consumeNitro(truck.variables.getTorqueUpgradeEffectMultiplier() - UpgradeStats.getTorqueEffect(truck, UpgradeType.INDUCTION));
                break;
            }
            // Tires fall through to WEIGHT, so broken tires cost 0.6 acceleration boost and 0.1
            // drag scale, while upgrade types not listed change nothing.
            case TIRES: {
                truck.addAccelerationBoost(-0.6f);
            }
            // fall through
            case WEIGHT: {
                truck.addDragScale(-0.1f);
                break;
            }
            case GEARBOX: {
                truck.addDragScale(-0.15f);
                break;
            }
            case EXHAUST: {
                // This works the same way as induction, but removes the exhaust's torque share.
                truck.consumeNitro(truck.variables.getTorqueUpgradeEffectMultiplier() - UpgradeStats.getTorqueEffect(truck, UpgradeType.EXHAUST));
                break;
            }
            case ENGINE: {
                truck.addDragScale(-0.3F);
                break;
            }
        }
    }
}
