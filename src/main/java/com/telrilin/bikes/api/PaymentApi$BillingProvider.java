/*
 * Billing providers whose names PaymentApi looks for inside the marketName property.
 */
package com.telrilin.bikes.api;

public enum PaymentApi$BillingProvider {
    GOOGLE,
    FLEX,
    DESKTOP;

    private PaymentApi$BillingProvider() {
    }
}
