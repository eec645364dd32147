/*
 * Builds a fresh interstitial for the place id in the evvaVoFullScreenId system property, attaches
 * an EvvaVoInterstitialListener, calls b() on it, then starts a thread running the owner's
 * cacheInterstitialTask.
 */
package com.telrilin.dragracing.api;

import com.evvavo.sdk.android.view.g;

final class ShowInterstitialTask implements Runnable {

    ShowInterstitialTask(final EvvaVoApiImpl evvaVoApiImpl) {
        owner = evvaVoApiImpl;
    }

    private final EvvaVoApiImpl owner;

    @Override
    public final void run() {
        final String placeId = owner.getSystemProperty("evvaVoFullScreenId");
        if (owner.log.isInfoEnabled()) {
            owner.log.info("EvvaVo interstitial place id", placeId);
        }
            // Each run replaces owner.interstitial and starts one more polling thread.
            owner.interstitial = new g(owner.activity);
            owner.interstitial.a(placeId);
            owner.interstitial.a(new EvvaVoInterstitialListener(owner));
            owner.interstitial.a(false);
            owner.interstitial.b();
            (new Thread(owner.cacheInterstitialTask)).start();
    }

}
