/*
 * Runnable posted by AdManager.consumeEvent that re-runs updateBanner on its manager when
 * executed.
 */
package com.telrilin.dragracingbe.offers;

final class AdRefreshTask implements Runnable {
    final AdManager manager;

    AdRefreshTask(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.updateBanner();
    }
}
