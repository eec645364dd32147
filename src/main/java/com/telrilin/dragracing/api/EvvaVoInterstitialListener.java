/*
 * Receives interstitial callbacks from the ad SDK and keeps EvvaVoApiImpl's interstitialLoaded
 * flag and lastRequestTime deadline in step with them. Load callbacks set the flag and a deadline
 * that InterstitialCacheTask polls to force a re-cache. Click and close callbacks fire events and
 * request a new interstitial when none is loaded.
 */
package com.telrilin.dragracing.api;

import com.badlogic.gdx.utils.TimeUtils;
import com.evvavo.sdk.android.f;
import com.evvavo.sdk.android.datasource.c.b;

final class EvvaVoInterstitialListener implements f {

    EvvaVoInterstitialListener(final EvvaVoApiImpl evvaVoApiImpl) {
        owner = evvaVoApiImpl;
    }

    private final EvvaVoApiImpl owner;

    @Override
    public final void a() {
        if (owner.log.isInfoEnabled()) {
            owner.log.info("InterstitialAdListener.onBannerClick()");
        }
        owner.fireEvent(InterstitialAdsApi.interstitialClickEvent);
        // Requesting only when nothing is loaded keeps a click from replacing an interstitial that
        // is already ready.
        if (!owner.interstitialLoaded) {
            owner.cacheInterstitial();
        }
    }

    @Override
    public final void a(final b responseBase) {
        // Both branches only clear interstitialLoaded; no event fires and no retry starts here.
        owner.log.warn("InterstitialAdListener.onInterstitialLoadError() response", responseBase.c);
        if (responseBase.c == "OK_EMPTY") {
            // No ads available
            owner.interstitialLoaded = false;
        } else {
            owner.interstitialLoaded = false;
        }

    }

    @Override
    public final void b() {
        if (owner.log.isInfoEnabled()) {
            owner.log.info("InterstitialAdListener.onBannerLoaded()");
        }
        owner.interstitialLoaded = true;
        // The deadline is 1000*60*4 = 240000 past TimeUtils.b(); once it is passed while the flag
        // is set, InterstitialCacheTask reloads.
        owner.lastRequestTime = TimeUtils.b() + 1000 * 60 * 4;
    }

    @Override
    public final void c() {
        if (owner.log.isInfoEnabled()) {
            owner.log.info("InterstitialAdListener.onBannerUpdated()");
        }
        owner.interstitialLoaded = true;
        owner.lastRequestTime = TimeUtils.b() + 1000 * 60 * 4;
    }

    @Override
    public final void d() {
        if (owner.log.isInfoEnabled()) {
            owner.log.info("InterstitialAdListener.onBannerClose()");
        }
        owner.fireEvent(InterstitialAdsApi.interstitialDismissEvent);
        if (!owner.interstitialLoaded) {
            owner.cacheInterstitial();
        }

    }

}
