/*
 * Runnable that has the provider's billingHelper consume the stored purchase and report to the
 * provider's consumeListener, holding both references so it can run later.
 */
package com.telrilin.bikes.android.payment;

final class ConsumePurchaseRunnable implements Runnable {
    final GooglePaymentProvider provider;
    final PurchaseRecord storedPurchase;

    ConsumePurchaseRunnable(GooglePaymentProvider provider, PurchaseRecord storedPurchase) {
        this.provider=provider;
        this.storedPurchase = storedPurchase;
    }

    @Override
    public final void run() {
        this.provider.billingHelper.consumeAsync(this.storedPurchase.purchase, this.provider.consumeListener);
    }
}
