package com.telrilin.bikes.android.payment.google.util;

/** Listener that notifies when an inventory query operation completes. */
public interface InventoryListener {
    void onInventoryLoaded(IabResult result, Inventory inventory);
}
