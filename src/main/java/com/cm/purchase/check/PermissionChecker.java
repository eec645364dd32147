/*
 * Checks once, at construction, whether the context's own package holds the internet,
 * network-state and billing permissions, and serves those cached answers through three getters.
 */
package com.cm.purchase.check;

import android.content.Context;
import android.content.pm.PackageManager;

final class PermissionChecker {

    private Context context;

    private boolean internetPermitted, networkStatePermitted, billingPermitted;

    /**
     * Permissions are read only here, so later grants or revocations are not reflected; a null
     * context fails with a NullPointerException at getPackageName.
     */
    public PermissionChecker(Context context) {
        this.context = context;
        String packageName = this.context.getPackageName();
        PackageManager packageManager = this.context.getPackageManager();
        internetPermitted = packageManager.checkPermission(android.Manifest.permission.INTERNET, packageName) == PackageManager.PERMISSION_GRANTED;
        networkStatePermitted = packageManager.checkPermission(android.Manifest.permission.ACCESS_NETWORK_STATE, packageName) == PackageManager.PERMISSION_GRANTED;
        billingPermitted = packageManager.checkPermission("com.android.vending.BILLING", packageName) == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean isBillingPermitted() {
        return billingPermitted;
    }

    public final boolean isInternetPermitted() {
        return internetPermitted;
    }

    public final boolean isNetworkStatePermitted() {
        return networkStatePermitted;
    }

}
