package com.telrilin.bikes.android.payment.google.util;

/** Callback for setup process. This listener's method is called when the setup process is complete. */
public interface SetupListener {
    void onSetupFinished(IabResult result);
}
