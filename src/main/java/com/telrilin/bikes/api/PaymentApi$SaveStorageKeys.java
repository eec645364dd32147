/*
 * Keys of the purchase history: one list of items, one of timestamps.
 */
package com.telrilin.bikes.api;

enum PaymentApi$SaveStorageKeys {
    PaymentItems,
    PaymentDates;

    private PaymentApi$SaveStorageKeys() {
    }
}
