/*
 * Receives the result of an asynchronous consume and moves the matching stored record forward.
 * Success marks the record consumed and hands it to payload and server verification. Failure marks
 * it as failed to consume. Either way, control returns to the provider's queue so the next
 * unhandled record is processed.
 */
package com.telrilin.bikes.android.payment;

import android.util.Log;

import com.telrilin.bikes.android.payment.google.util.IabResult;
import com.telrilin.bikes.android.payment.google.util.ConsumeListener;
import com.telrilin.bikes.android.payment.google.util.Purchase;

final class ConsumeFinishedHandler implements ConsumeListener {
    final GooglePaymentProvider provider;

    ConsumeFinishedHandler(GooglePaymentProvider provider) {
        this.provider = provider;
    }

    // Called when consumption is complete
    @Override
    public final void onConsumeFinished(Purchase purchase, IabResult result) {
        // The helper is null after onStop or after a failed setup, and then late results change
        // nothing.
        if (provider.billingHelper == null) {
            return;
        }

        if (result.isSuccess()) {
            provider.updateState(provider.findPurchase(purchase), PurchaseState.STATE_CONSUMED);
            provider.verifyPurchase(purchase);
        } else {
            provider.updateState(provider.findPurchase(purchase), PurchaseState.STATE_CONSUME_FAILED);

            Log.e(GooglePaymentProvider.TAG, "Error while consuming: " + result);
        }

        // This runs on both outcomes, so one failed consume does not stop the remaining records.
        provider.consumePurchases(); // try to consume another storedPurchase
    }
}
