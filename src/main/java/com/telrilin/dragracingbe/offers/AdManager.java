/*
 * Coordinates banner and interstitial ad providers and reports banner state through events.
 * Providers are wrapped in AdSlot or InterstitialSlot in the order they are added; updateBanner
 * shows the first eligible banner, and showInterstitial shows the first ready interstitial no more
 * often than a set interval. A slot whose ready flag has been flipped on by toggleProvider is
 * excluded. After disable() clears enabled, enable(), hideBanners(), showInterstitial() and
 * consumeEvent() do nothing.
 */
package com.telrilin.dragracingbe.offers;

import com.badlogic.gdx.utils.Array;
import com.telrilin.dragracing.api.FlurryEventApi;
import com.telrilin.dragracingbe.DragRacingApp;
import com.telrilin.dragracingbe.libgdx.EventNode;

import lorvario.common.gdx.api.AdMobApi;
import lorvario.common.gdx.api.AdsApi;
import lorvario.common.gdx.api.ChartBoostApi;
import lorvario.common.gdx.api.InterstitialApi;
import lorvario.common.gdx.api.MillennialApi;
import lorvario.common.gdx.api.RenlanixApi;
import lorvario.common.gdx.api.TapJoyApi;
import lorvario.util.lang.event.EventHelper;
import lorvario.util.lang.event.IEvent;

public class AdManager extends EventNode {

    public static final String EVENT_PREFIX = EventHelper.getEventPrefix(AdManager.class);

    public static final String SHOW_BANNER_EVENT = EVENT_PREFIX + "_EVENT_SHOW_BANNER";
    public static final String AD_VISIBLE_EVENT = EVENT_PREFIX + "_EVENT_AD_VISIBLE";
    /**
     * Time of the last accepted interstitial request; starting at 0, the first request passes the
     * check with the default interval.
     */
    private long lastInterstitialTime;
    /**
     * Set by enable() and cleared by hideBanners(); updateBanner does nothing while it is false.
     */
    private boolean bannerRequested;
    private long interstitialIntervalMillis = 150000L;
    protected boolean enabled = true;
    private Array<AdSlot<AdsApi>> bannerProviders;
    private Array<InterstitialSlot> interstitialProviders;

    public AdManager() {
        bannerProviders = new Array<AdSlot<AdsApi>>(4);
        interstitialProviders = new Array<InterstitialSlot>(4);
        fireBannerVisible(false);
    }

    public final void setInterstitialInterval(long interstitialIntervalMillis) {
        this.interstitialIntervalMillis = interstitialIntervalMillis;
    }

    /**
     * Registers this manager as the provider's event consumer and creates its banner hidden, so it
     * only appears once updateBanner selects it.
     */
    public final void addBannerProvider(AdsApi provider) {
        bannerProviders.add(new AdSlot<AdsApi>(this, provider));
        provider.addEventConsumer(this);
        provider.createBanner();
        provider.hideBanner();
    }

    public final void addInterstitialProvider(InterstitialApi interstitialProvider, String... placements) {
        InterstitialSlot slot = new InterstitialSlot(this, interstitialProvider, placements);
        interstitialProviders.add(slot);
        // With placements, one interstitial is cached per placement name; with none, a single
        // cache call without a placement is made.
        if (slot.placements.length > 0) {
            for (String string : slot.placements) {
                slot.provider.cacheInterstitial(string);
            }
        } else {
            slot.provider.cacheInterstitial();
        }
    }

    public final void disable() {
        hideBanners();
        enabled = false;
    }

    public final void enable() {
        // Has effect only while enabled is still true; it requests a banner and immediately tries
        // to show one.
        if (enabled) {
            bannerRequested = true;
            updateBanner();
        }
    }

    public final void hideBanners() {
        if (enabled) {
            bannerRequested = false;
            for (int i = 0; i < bannerProviders.size; i++) {
                AdsApi adApi = bannerProviders.get(i).provider;
                adApi.hideBanner();
                adApi.stopBannerDownloading(true);
            }
            fireBannerVisible(bannerRequested);
            fireEvent(AD_VISIBLE_EVENT, false);
        }
    }

    // /////////////////////////////////////////////////////////////////////
    // METHODS
    // /////////////////////////////////////////////////////////////////////

    public void showInterstitial(String placement) {
        if (enabled) {
            boolean canLoad;
            long time = System.currentTimeMillis();
            // The timestamp is stored before any provider is tried, so the interval restarts even
            // when no provider shows anything.
            if (time - lastInterstitialTime >= interstitialIntervalMillis) {
                lastInterstitialTime = time;
                canLoad = true;
            } else {
                canLoad = false;
            }
            if (canLoad) {
                for (int i = 0; i < interstitialProviders.size; i++) {
                    InterstitialSlot slot = interstitialProviders.get(i);
                    InterstitialApi api = slot.provider;
                    // Slots flagged ready by toggleProvider are skipped; only the first provider
                    // reporting an interstitial ready is shown, in the order providers were added.
                    if (!slot.ready && api.interstitialReady()) {
                        api.showInterstitial(placement);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void consumeEvent(IEvent event) {
        if (enabled) {
            if (event.is(AdMobApi.EVENT_ADMOB_AD) || event.is(MillennialApi.EVENT_MILLENNIAL_AD)) {
                // Banner load events do not update the banner directly; an AdRefreshTask posted
                // through DragRacingApp.postEvent runs updateBanner later.
                DragRacingApp.postEvent(new AdRefreshTask(this));
            } else if (event.is(AdMobApi.EVENT_ADMOB_ON_PRESENT_SCREEN)) {
                DragRacingApp.getService(FlurryEventApi.class).logEvent("AdMob banner clicked");
            } else if (event.is(MillennialApi.EVENT_MILLENNIAL_BANNER_CLICKED)) {
                DragRacingApp.getService(FlurryEventApi.class).logEvent("Millenial Banner clicked");
            } else if (event.is(TapJoyApi.EVENT_TAPJOY_BANNER_CLICKED)) {
                DragRacingApp.getService(FlurryEventApi.class).logEvent("TapJoy banner clicked");
            }
        }
    }

    protected final void updateBanner() {
        if (bannerRequested) {
            AdsApi useProvider = null;
            // Trace with unflagged slots A, B, C: if A has no banner ready it is skipped, B with
            // one ready is chosen, and C is then hidden; slots before the chosen one and flagged
            // slots after it are left untouched.
            for (int i = 0; i < bannerProviders.size; i++) {
                if (useProvider != null) {
                    if (!bannerProviders.get(i).ready) {
                        bannerProviders.get(i).provider.hideBanner();
                    }
                } else {
                    useProvider = bannerProviders.get(i).provider;
                    if (bannerProviders.get(i).ready || !useProvider.bannerReady()) {
                        useProvider = null;
                    }
                }
            }
            if (useProvider != null) {
                // When a banner is shown, AD_VISIBLE_EVENT goes out as true and SHOW_BANNER_EVENT
                // as false; when none qualifies, only SHOW_BANNER_EVENT is sent, as true.
                useProvider.showBanner();
                fireEvent(AD_VISIBLE_EVENT, true);
                fireBannerVisible(false);
            } else {
                fireBannerVisible(true);
            }
        }
    }

    private void fireBannerVisible(boolean visible) {
        fireEvent(SHOW_BANNER_EVENT, visible);
    }

    /**
     * The outer checks pass when the class is one of the named APIs or a supertype of one; the
     * inner checks flip every slot whose provider class is that class or a subtype, so a second
     * call with the same class restores the flags. MillennialApi passes both outer checks,
     * flipping slots in both lists, with the banner re-evaluated in between.
     */
    public final <T> void toggleProvider(Class<T> class1) {
        if (class1.isAssignableFrom(AdMobApi.class) || class1.isAssignableFrom(MillennialApi.class)) {
            for (int i = 0; i < bannerProviders.size; i++) {
                if (class1.isAssignableFrom(bannerProviders.get(i).provider.getClass())) {
                    bannerProviders.get(i).ready = !bannerProviders.get(i).ready;
                }
            }
        }
        updateBanner();
        if (class1.isAssignableFrom(ChartBoostApi.class) || class1.isAssignableFrom(MillennialApi.class)
                || class1.isAssignableFrom(RenlanixApi.class) || class1.isAssignableFrom(InterstitialApi.class)) {
            for (int i = 0; i < interstitialProviders.size; i++) {
                if (class1.isAssignableFrom(interstitialProviders.get(i).provider.getClass())) {
                    interstitialProviders.get(i).ready = !interstitialProviders.get(i).ready;
                }
            }
        }
    }
}
