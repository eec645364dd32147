/*
 * Reports the network as available only when the device has an active network that is both
 * available and connected, and the inherited Availability check also agrees.
 */
package com.telrilin.bikes.android.services;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cm.common.gdx.api.common.Availability;

public final class NetworkStatus extends Availability {
    private ConnectivityManager connectivityManager;
    private Activity activity;

    public NetworkStatus(Activity activity) {
        this.activity = activity;
        connectivityManager = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public final boolean isAvailable() {
        boolean available = false;

        // getSystemService can return null, and then the network always counts as unavailable.
        if (connectivityManager != null) {
            NetworkInfo networkInfo;
            networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                available = super.isAvailable();
            }
        }
        return available;
    }
}
