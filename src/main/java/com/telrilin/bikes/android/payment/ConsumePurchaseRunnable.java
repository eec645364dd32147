package com.telrilin.bikes.android.payment;

/**
 * Consumes one stored purchase asynchronously. The outcome is reported to the provider's
 * consume-finished listener.
 */
final class ConsumePurchaseRunnable implements Runnable {
    final GooglePaymentProvider provider;
    final GooglePaymentProvider.StorablePurchase storedPurchase;

    ConsumePurchaseRunnable(GooglePaymentProvider provider, GooglePaymentProvider.StorablePurchase storedPurchase) {
        this.provider=provider;
        this.storedPurchase = storedPurchase;
    }

    @Override
    public final void run() {
        this.provider.mHelper.consumeAsync(this.storedPurchase.purchase, this.provider.mConsumeFinishedListener);
    }
}
