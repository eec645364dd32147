/*
 * Runnable posted by PaidAdManager when an InterstitialAdsApi ad event carries true; it re-runs
 * updateBanner.
 */
package com.telrilin.dragracingbe.offers;

final class PaidAdRefreshTask implements Runnable {
    final PaidAdManager manager;

    PaidAdRefreshTask(PaidAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.updateBanner();
    }
}
