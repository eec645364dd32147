/*
 * Runnable that hides the owner's banner view by setting it GONE, and does nothing while no banner
 * exists.
 */
package com.telrilin.dragracing.api;

import android.view.View;

final class HideBannerTask implements Runnable {

    HideBannerTask(final EvvaVoApiImpl evvaVoApiImpl) {
        owner = evvaVoApiImpl;
    }

    private final EvvaVoApiImpl owner;

    @Override
    public final void run() {
        if (owner.banner != null) {
            owner.getBannerView(owner.banner).setVisibility(View.GONE);
        }
    }
}
