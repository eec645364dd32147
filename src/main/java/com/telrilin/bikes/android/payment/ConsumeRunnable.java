/*
 * Posted to the UI thread by the provider to start an asynchronous consume of one record's
 * purchase. The result goes to the provider's shared consume listener.
 */
package com.telrilin.bikes.android.payment;

final class ConsumeRunnable implements Runnable {
    final GooglePaymentProvider provider;
    final PurchaseRecord record;

    ConsumeRunnable(GooglePaymentProvider provider, PurchaseRecord record) {
        this.provider = provider;
        this.record = record;
    }

    @Override
    public final void run() {
        provider.billingHelper.consumeAsync(record.purchase, provider.consumeListener);
    }
}
