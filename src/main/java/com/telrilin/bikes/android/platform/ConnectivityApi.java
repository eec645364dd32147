/*
 * Network gate: reports open only when Android sees an available, connected active network and the
 * base Gate also reports open.
 */
package com.telrilin.bikes.android.platform;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cm.common.gdx.api.common.Gate;

public final class ConnectivityApi extends Gate {
    private Activity activity;
    private ConnectivityManager connectivityManager;

    public ConnectivityApi(Activity activity) {
        this.activity = activity;
        // May be null if the system service is unavailable; isOpen then answers false every time.
        connectivityManager = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public final boolean isOpen() {
        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();
            // Both conditions must hold, so the base Gate can still keep the gate closed while the
            // device is online.
            return isConnected && super.isOpen();
        }
        return false;
    }
}
