/*
 * Run on the UI thread to consume a removed record's purchase with a new logging listener. The
 * provider's helper must still be non-null when this runs.
 */
package com.telrilin.bikes.android.payment;

final class ReleaseRunnable implements Runnable {
    final PurchaseFinishedHandler handler;
    final PurchaseRecord record;

    ReleaseRunnable(PurchaseFinishedHandler handler, PurchaseRecord record) {
        this.handler = handler;
        this.record = record;
    }

    @Override
    public final void run() {
        ReleaseConsumeListener listener = new ReleaseConsumeListener(this);
        handler.provider.billingHelper.consumeAsync(record.purchase, listener);
    }
}
