/*
 * Runnable that asks the provider's billing helper to consume the stored record's purchase
 * asynchronously, with the result delivered to the provider's consume listener.
 */
package com.telrilin.bikes.android.payment;

final class GooglePaymentProvider$4 implements Runnable {
    final GooglePaymentProvider this$0;
    final PurchaseRecord val$storedPurchase;

    GooglePaymentProvider$4(GooglePaymentProvider googlePaymentProvider, PurchaseRecord storedPurchase) {
        this$0 = googlePaymentProvider;
        val$storedPurchase = storedPurchase;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this$0.billingHelper.consumeAsync(this.val$storedPurchase.purchase, this$0.consumeListener);
    }
}
