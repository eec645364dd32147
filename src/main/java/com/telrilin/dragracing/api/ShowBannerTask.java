/*
 * Runnable that makes the owner's banner view VISIBLE and calls b(true) on the banner; it does
 * nothing when no banner exists.
 */
package com.telrilin.dragracing.api;

import android.view.View;

final class ShowBannerTask implements Runnable {

    ShowBannerTask(final EvvaVoApiImpl evvaVoApiImpl) {
        owner = evvaVoApiImpl;
    }

    private final EvvaVoApiImpl owner;

    @Override
    public final void run() {
        if (owner.banner != null) {
            owner.getBannerView(owner.banner).setVisibility(View.VISIBLE);
            owner.banner.b(true);
        }
    }
}
