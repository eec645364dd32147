/*
 * Maps each Upgrade.UpgradeState to a header color and a localized status label for
 * UpgradeInfoPanel; each text is looked up once, when the constants are built.
 */
package com.telrilin.bikes.ui.components.upgrades.pages;

import com.telrilin.bikes.logic.upgrade.Upgrade;

import cm.common.gdx.api.locale.LocaleManager;

enum UpgradeInfoPanel$UpgradeStateProp {
    LOCKED(Upgrade.UpgradeState.LOCKED, 0xe2260cff, (short) 323),
    UNLOCKED(Upgrade.UpgradeState.UNLOCKED, 0x7ec617ff, (short) 322),
    INACTIVE(Upgrade.UpgradeState.INACTIVE, 0x0096ffff, (short) 320),
    ACTIVE(Upgrade.UpgradeState.ACTIVE, 0xffb400ff, (short) 321);

    public final int color;
    public final String text;
    private final Upgrade.UpgradeState state;

    UpgradeInfoPanel$UpgradeStateProp(Upgrade.UpgradeState state, int color, short resourceId) {
        this.color = color;
        this.text = LocaleManager.getString(resourceId);
        this.state = state;
    }

    public static UpgradeInfoPanel$UpgradeStateProp findByUpgradeState(Upgrade.UpgradeState state) {
        // A linear search runs over the four constants, and any state with no match, null
        // included, falls back to LOCKED.
        for (UpgradeInfoPanel$UpgradeStateProp prop : values()) if (state == prop.state) return prop;
        return LOCKED;
    }
}
