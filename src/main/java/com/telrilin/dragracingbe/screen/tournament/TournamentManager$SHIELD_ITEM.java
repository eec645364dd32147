/*
 * Maps three shield purchase options to SKU strings. getShieldItem returns the option whose SKU
 * equals the argument, and SHIELDS_10 for any unmatched or null SKU.
 */
package com.telrilin.dragracingbe.screen.tournament;

public enum TournamentManager$SHIELD_ITEM {
    SHIELDS_1("1_shields"),
    SHIELDS_10("add_shields_1"),
    SHIELDS_30("add_shields_2");
    String sku;

    TournamentManager$SHIELD_ITEM(String sku) {
        this.sku = sku;
    }

    public final String getSku() {
        return sku;
    }

    public static TournamentManager$SHIELD_ITEM getShieldItem(String sku) {
        for (TournamentManager$SHIELD_ITEM item : TournamentManager$SHIELD_ITEM.values()) {
            if (item.getSku().equals(sku)) {
                return item;
            }
        }

        return TournamentManager$SHIELD_ITEM.SHIELDS_10;
    }
}
