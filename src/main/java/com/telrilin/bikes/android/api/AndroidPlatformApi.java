/*
 * Reports network availability on Android by asking the system ConnectivityManager for the active
 * connection. The base Platform check runs only after that connection passes.
 */
package com.telrilin.bikes.android.api;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cm.common.gdx.api.common.Platform;

public final class AndroidPlatformApi extends Platform {
    private ConnectivityManager manager;
    private Activity activity;

    public AndroidPlatformApi(Activity activity) {
        this.activity = activity;
        manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public final boolean isNetworkAvailable() {
        boolean result = false;
        if (manager != null) {
            NetworkInfo netInfo = manager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
                // Reached only when an active network is both available and connected; the base
                // check can still return false, so both must agree.
                result = super.isNetworkAvailable();
            }
        }
        return result;
    }
}
