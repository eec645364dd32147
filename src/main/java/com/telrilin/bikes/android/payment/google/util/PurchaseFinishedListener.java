package com.telrilin.bikes.android.payment.google.util;

/** Callback that notifies when a purchase is finished; purchase is null unless it succeeded. */
public interface PurchaseFinishedListener {
    void onPurchaseFinished(IabResult result, Purchase purchase);
}
