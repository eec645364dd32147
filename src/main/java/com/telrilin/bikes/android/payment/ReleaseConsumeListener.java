/*
 * Receives the result of consuming a removed DISABLE_ADS purchase. It only logs whether the
 * consume succeeded and changes no stored state, since the record was removed before the consume
 * began.
 */
package com.telrilin.bikes.android.payment;

import android.util.Log;

import com.telrilin.bikes.android.payment.google.util.IabResult;
import com.telrilin.bikes.android.payment.google.util.ConsumeListener;
import com.telrilin.bikes.android.payment.google.util.Purchase;

final class ReleaseConsumeListener implements ConsumeListener {
    final ReleaseRunnable runnable;

    ReleaseConsumeListener(ReleaseRunnable runnable) {
        this.runnable = runnable;
    }

    // Called when consumption is complete
    @Override
    public final void onConsumeFinished(Purchase purchase, IabResult result) {
        Log.e(GooglePaymentProvider.TAG, "Releasing DISABLE_ADS purchase result: " + result.isSuccess());
    }
}
