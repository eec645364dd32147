/*
 * Receives the server's verdict on one record. True marks it SERVER_VERIFIED, grants the item,
 * then marks it NOTIFIED, which consumePurchases treats as completed. False marks it SERVER_FAILED
 * and only calls notifyPurchased. verifyPurchase also calls this with true for records that are
 * already server-verified.
 */
package com.telrilin.bikes.android.payment;

import android.util.Log;

import cm.common.util.BooleanListener;

import com.telrilin.bikes.android.payment.google.util.Purchase;
import com.telrilin.bikes.api.PaymentApi.PaymentItem;

final class ServerVerifyCallback implements BooleanListener {
    final GooglePaymentProvider provider;
    final Purchase purchase;
    final PurchaseRecord record;

    ServerVerifyCallback(GooglePaymentProvider provider, Purchase purchase, PurchaseRecord record) {
        this.provider = provider;
        this.purchase = purchase;
        this.record = record;
    }

    @Override
    public final void onChange(boolean updated) {
        PaymentItem item = PaymentItem.get(purchase.getSku());
        if (updated) {
            provider.updateState(record, PurchaseState.STATE_SERVER_VERIFIED);

            GooglePaymentProvider.purchase(item);
            provider.updateState(record, PurchaseState.STATE_NOTIFIED);
        } else {
            provider.updateState(record, PurchaseState.STATE_SERVER_FAILED);
            Log.e(GooglePaymentProvider.TAG, "Error purchasing. Authenticity verification failed (server)");
            GooglePaymentProvider.notifyPurchased(item);
        }
    }
}
