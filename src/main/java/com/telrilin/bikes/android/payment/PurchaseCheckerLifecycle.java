/*
 * Ties the checker's client to the activity lifecycle: resume starts it again and pause stops it.
 * Exceptions are printed, not rethrown.
 */
package com.telrilin.bikes.android.payment;

import cm.common.gdx.android.ActivityLifecycleAdapter;

final class PurchaseCheckerLifecycle extends ActivityLifecycleAdapter {
    final PurchaseChecker checker;

    PurchaseCheckerLifecycle(PurchaseChecker purchaseChecker) {
        checker = purchaseChecker;
    }

    @Override
    public final void onResume() {
        checker.startChecker();
    }

    @Override
    public final void onPause() {
        try {
            if (checker.checkClient != null) {
                checker.checkClient.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
