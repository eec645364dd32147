package com.telrilin.bikes.android.payment.google.util;

/** Callback that notifies when a consumption operation finishes. */
public interface ConsumeListener {
    void onConsumeFinished(Purchase purchase, IabResult result);
}
