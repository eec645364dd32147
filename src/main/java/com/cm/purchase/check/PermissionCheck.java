/*
 * Records at construction whether the app holds the INTERNET, ACCESS_NETWORK_STATE and
 * com.android.vending.BILLING permissions, and the getters return those recorded values.
 */
package com.cm.purchase.check;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 这个类提供快速访问permmissions的必要的细节，库需要被获取 这包括访问互联网 获取网络状态 获取清算访问.
 * 
 */
final class PermissionCheck {
    private Context context;
    private boolean hasInternet;
    private boolean hasNetworkState;
    private boolean hasBilling;

    /**
     * Constructor for Permission Check.
     */
    public PermissionCheck(Context context) {
        // The context must be non-null, since its package name and PackageManager are read
        // immediately.
        this.context = context;
        String packageName = this.context.getPackageName();

        PackageManager pm = this.context.getPackageManager();
        // Each check compares against PERMISSION_GRANTED, so a permission granted or revoked after
        // construction is not reflected until a new instance is built.
        this.hasInternet = pm.checkPermission("android.permission.INTERNET", packageName) == PackageManager.PERMISSION_GRANTED;
        this.hasNetworkState = pm.checkPermission("android.permission.ACCESS_NETWORK_STATE",
                        packageName) == PackageManager.PERMISSION_GRANTED;
        this.hasBilling = pm.checkPermission("com.android.vending.BILLING", packageName) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @return 真如果应用程序有权访问结算
     */
    public boolean hasBilling() {
        return hasBilling;
    }

    /**
     * @return 真如果应用程序有权访问互联网
     */
    public boolean hasInternet() {
        return hasInternet;
    }

    /**
     * @return 真如果应用程序有权访问网络状态
     */
    public boolean hasNetworkState() {
        return hasNetworkState;
    }
}
