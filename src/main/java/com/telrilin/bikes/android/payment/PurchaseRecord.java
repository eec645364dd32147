/*
 * In-memory pairing of a billing purchase with its processing state. New records begin in
 * STATE_PURCHASED.
 */
package com.telrilin.bikes.android.payment;

import com.telrilin.bikes.android.payment.google.util.Purchase;

class PurchaseRecord {
    final GooglePaymentProvider provider;
    final Purchase purchase;
    /**
     * Set by consumePurchases to mark records already scanned in this session. It is never
     * persisted.
     */
    boolean handled;
    PurchaseState state;

    public PurchaseRecord(GooglePaymentProvider googlePaymentProvider, Purchase purchase) {
        provider = googlePaymentProvider;
        handled = false;
        this.purchase = purchase;
        state = PurchaseState.STATE_PURCHASED;
    }

    public final PurchaseState getState() {
        return state;
    }

    public final void setState(PurchaseState state) {
        this.state = state;
    }
}
