/*
 * Groups upgrade slots into shop categories, each with a localized title resolved once at class
 * load, a primary slot and an optional second slot. EXHAUST and NITROUS leave type2 null, so
 * readers of type2 must check for null.
 */
package com.telrilin.bikes.model.upgrades;

import cm.common.gdx.api.locale.LocaleManager;

import com.telrilin.bikes.logic.upgrade.UpgradeType;

public enum UpgradeCategory {
    ENGINE((short) 74, UpgradeType.ENGINE, UpgradeType.ECU),
    /**
     * No second slot, so the category covers only the exhaust upgrades.
     */
    EXHAUST((short) 76, UpgradeType.EXHAUST, null),
    NITROUS((short) 20, UpgradeType.NITROUS, null),
    TURBO((short) 77, UpgradeType.TURBO, UpgradeType.INTAKE),
    WHEELS((short) 80, UpgradeType.TIRES, UpgradeType.SWING_ARM),
    WEIGHT((short) 79, UpgradeType.WEIGHT, UpgradeType.WHEELS);

    public final String name;
    public final UpgradeType type1;
    public final UpgradeType type2;

    private UpgradeCategory(short code, UpgradeType type1, UpgradeType type2) {
        this.name = LocaleManager.getString(code);
        this.type1 = type1;
        this.type2 = type2;
    }
}
