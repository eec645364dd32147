package com.telrilin.bikes.api;

/**
 * DISABLE_ADS is PERMANENT; all credit and gold packs are CONSUMABLE.
 */
public enum PaymentApi$PaymentItemType {
    PERMANENT,
    CONSUMABLE,
    SUBSCRIPTION;

    private PaymentApi$PaymentItemType() {
    }
}
