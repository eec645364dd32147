package com.telrilin.dragracingtrucks.game.upgrade;

import lorvario.util.lang.ListUtil;
import lorvario.util.math.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a truck's upgrades; getAllUpgrades hands out allUpgradesView, never the backing list
 * itself.
 */
public class UpgradeManager {
    private ArrayList<UpgradeItem> upgrades = new ArrayList<UpgradeItem>();
    private ArrayList<UpgradeItem> allUpgrades = new ArrayList<UpgradeItem>();

    private final List<UpgradeItem> allUpgradesView = ListUtil.unmodifiableList(allUpgrades);
    private final List<UpgradeItem> upgradesView = ListUtil.unmodifiableList(upgrades);

    public enum EffectType {
        EFFECT_NITRO_DURATION,
        EFFECT_WEIGHT,
        EFFECT_GRIP_PERCENT,
        EFFECT_TORQUE_PERCENT,
        EFFECT_DURABILITY_PERCENT,
        EFFECT_SHIFT_TIME,
        EFFECT_NITRO_USE;
    }

    /**
     * Sums one effect over the upgrades in one category; effects a category does not list add
     * nothing, and no matching upgrade gives 0. The same getter means different effects per
     * category: getEngineLevel() is torque for engine, induction, nitrous and exhaust, grip for
     * tires, shift time for gearbox and weight for weight, while durability is getInductionLevel()
     * or getGearboxLevel() depending on category. Example: two induction upgrades with
     * getEngineLevel() of 5 and 3 give a torque total of 8.
     */
    public final int getEffectTotal(UpgradeType category, EffectType type) {
        int percentGet = 0;

        for (int i = 0, n = upgrades.size(); i < n; i++) {
            UpgradeItem upgrade = upgrades.get(i);
            // The category comes from each upgrade's own stats, so only upgrades resolving to the
            // requested category count.
            if (category == UpgradeType.getUpgradeType(upgrade.getStats())) {
                switch (category) {
                    case ENGINE:
                    case INDUCTION:
                        switch (type) {
                            //percent = torque %
                            case EFFECT_TORQUE_PERCENT:
                                percentGet += upgrade.getEngineLevel();
                                break;
                            //durability
                            case EFFECT_DURABILITY_PERCENT:
                                percentGet += upgrade.getInductionLevel();
                                break;

                            default:
                                break;
                        }
                        break;

                    // Nitro use is the largest getNitroLevel() among nitrous upgrades, not a sum;
                    // because it starts at 0, negative values give 0. Example: getNitroLevel() of
                    // 2 and 5 gives 5.
                    case NITROUS:
                        switch (type) {
                            //nitrous torque %
                            case EFFECT_TORQUE_PERCENT:
                                percentGet += upgrade.getEngineLevel();
                                break;
                            //durability
                            case EFFECT_DURABILITY_PERCENT:
                                percentGet += upgrade.getInductionLevel();
                                break;
                            //nitrous use
                            case EFFECT_NITRO_USE:
                                //use the max
                                percentGet = MathUtils.max(percentGet, upgrade.getNitroLevel());
                                break;
                            //duration
                            case EFFECT_NITRO_DURATION:
                                percentGet += upgrade.getGearboxLevel();
                            // The duration case drops into default, which only breaks, so the sum
                            // is unchanged.
                            default:
                                break;
                        }
                        break;

                    case TIRES:
                        switch (type) {

                            case EFFECT_GRIP_PERCENT:
                                percentGet += upgrade.getEngineLevel();
                                break;
                            //durability
                            case EFFECT_DURABILITY_PERCENT:
                                percentGet += upgrade.getGearboxLevel();
                                break;
                            default:
                                break;
                        }
                        break;

                    case EXHAUST:
                        // No default here or for weight; unlisted effects leave the total as it
                        // is.
                        switch (type) {
                            case EFFECT_TORQUE_PERCENT:
                                percentGet += upgrade.getEngineLevel();
                                break;
                            case EFFECT_DURABILITY_PERCENT:
                                percentGet += upgrade.getInductionLevel();
                                break;
                            case EFFECT_WEIGHT:
                                percentGet += upgrade.getGearboxLevel();
                                break;
                        }
                        break;

                    case GEARBOX:
                        switch (type) {
                            case EFFECT_SHIFT_TIME:
                                percentGet += upgrade.getEngineLevel();
                                break;
                            case EFFECT_DURABILITY_PERCENT:
                                percentGet += upgrade.getGearboxLevel();
                                break;
                            default:
                                break;
                        }
                        break;

                    case WEIGHT:
                        switch (type) {
                            case EFFECT_WEIGHT:
                                percentGet += upgrade.getEngineLevel();
                                break;
                            case EFFECT_DURABILITY_PERCENT:
                                percentGet += upgrade.getGearboxLevel();
                                break;
                        }
                        break;
                }
            }
        }

        return percentGet;
    }

    public final List<UpgradeItem> getAllUpgrades() {
        return allUpgradesView;
    }

    /**
     * When assertions are enabled, checks that no upgrade has a level above 0.
     * Always returns 0.
     */
    public final int getMaxLevel() {
        boolean assertionsEnabled = false;
        // only set when assertions are enabled
        assert assertionsEnabled = true;
        if (assertionsEnabled) {
            int MaxLevel = 0;
            for (UpgradeItem upgradeItem : upgrades) {
                int itemLevel = upgradeItem.getTiresLevel();
                if (itemLevel > MaxLevel) {
                    MaxLevel = itemLevel;
                }
            }
            // Any upgrade with getTiresLevel() above 0 fails the check; an empty list passes.
            if (MaxLevel != 0) {
                throw new AssertionError(" upgradeMaxLevel should be updated ");
            }
        }
        return 0;
    }

}
