/*
 * Receives banner callbacks from the ad SDK and mirrors them into the owning EvvaVoApiImpl,
 * updating its shared bannerLoaded flag and firing InterstitialAdsApi.adEvent with the outcome.
 */
package com.telrilin.dragracing.api;

import com.evvavo.sdk.android.e;
import com.evvavo.sdk.android.datasource.c.b;

final class EvvaVoBannerListener implements e {

    EvvaVoBannerListener(final EvvaVoApiImpl evvaVoApiImpl) {
        owner = evvaVoApiImpl;
    }

    private final EvvaVoApiImpl owner;

    /**
     * Only logs; banner state and events are left alone.
     */
    @Override
    public final void a() {
        owner.log.debug("BannerAdListener.onBannerClick()");

    }

    @Override
    public final void a(final b responseBase) {
        owner.log.warn("BannerAdListener.onBannerLoadError() response", responseBase.c);
        // Both branches clear bannerLoaded and fire adEvent with false, so listeners hear of a
        // failed banner whatever the response code.
        if (responseBase.c == "OK_EMPTY") {
            // No ads available
            owner.bannerLoaded = false;
            owner.fireEvent(InterstitialAdsApi.adEvent, false);
        } else {
            owner.bannerLoaded = false;
            owner.fireEvent(InterstitialAdsApi.adEvent, false);
        }

    }

    @Override
    public final void b() {
        if (owner.log.isDebugEnabled()) {
            owner.log.debug("BannerAdListener.onBannerLoaded()");
        }
        owner.bannerLoaded = true;
        owner.fireEvent(InterstitialAdsApi.adEvent, true);
    }

    /**
     * Handled like b(): the banner counts as loaded and adEvent fires with true.
     */
    @Override
    public final void c() {
        if (owner.log.isDebugEnabled()) {
            owner.log.debug("BannerAdListener.onBannerUpdated()");
        }
        owner.bannerLoaded = true;
        owner.fireEvent(InterstitialAdsApi.adEvent, true);
    }
}
