/*
 * Extends AdManager with billing-aware setup and extra interstitial rules. refreshOffers either
 * disables all ads or registers providers from DragRacingApp services, and the registration order
 * sets priority because updateBanner and showInterstitial pick the first eligible slot.
 * Interstitials are held back until three races have been counted, and InterstitialAdsApi events
 * are handled here before other events fall through to AdManager.
 */
package com.telrilin.dragracingbe.offers;

import com.telrilin.dragracing.api.ApiContainer;
import com.telrilin.dragracing.api.BillingData;
import com.telrilin.dragracing.api.FlurryEventApi;
import com.telrilin.dragracing.api.InterstitialAdsApi;
import com.telrilin.dragracing.api.OfferRefresher;
import com.telrilin.dragracingbe.DragRacingApp;
import com.telrilin.dragracingbe.model.RaceStatistics;

import lorvario.common.gdx.api.AdMobApi;
import lorvario.common.gdx.api.ChartBoostApi;
import lorvario.common.gdx.api.IPaymentProvider;
import lorvario.common.gdx.api.MillennialApi;
import lorvario.common.gdx.api.RenlanixApi;
import lorvario.util.lang.event.IEvent;

public final class PaidAdManager extends AdManager implements OfferRefresher {

    @Override
    public final void showInterstitial(String placement) {
        // With fewer than 3 total races nothing is shown and the parent's interval timer is left
        // untouched.
        if (RaceStatistics.getInstance().getTotalRaces() >= 3) {
            super.showInterstitial(placement);
        }
    }

    @Override
    public final void refreshOffers() {
        BillingData billingData = DragRacingApp.getService(ApiContainer.class).getApi(BillingData.class);
        // Ads are disabled when the persistent item hide_ads is owned or the billing provider is
        // NOOK.
        boolean noAds = DragRacingApp.getService(IPaymentProvider.class).hasPersistenItem("hide_ads") || billingData.isProvider(BillingData.BillingProvider.NOOK);
        if (noAds) {
            disable();
        } else {
            // Each call appends providers without clearing the lists. Banner order is
            // InterstitialAdsApi when registered, then MillennialApi, then AdMobApi; with AMAZON
            // only AdMobApi is added.
            if (!billingData.isProvider(BillingData.BillingProvider.AMAZON)) {
                if (DragRacingApp.hasService(InterstitialAdsApi.class)) {
                    addBannerProvider(DragRacingApp.getService(InterstitialAdsApi.class));
                }
                addBannerProvider(DragRacingApp.getService(MillennialApi.class));
            }

            addBannerProvider(DragRacingApp.getService(AdMobApi.class));

            if (!billingData.isProvider(BillingData.BillingProvider.AMAZON)) {
                // interstitial ads
                if (DragRacingApp.hasService(InterstitialAdsApi.class)) {
                    addInterstitialProvider(DragRacingApp.getService(InterstitialAdsApi.class));
                }
                addInterstitialProvider(DragRacingApp.getService(RenlanixApi.class));
            }

            addInterstitialProvider(DragRacingApp.getService(ChartBoostApi.class), "boot_up", "race_finished");
            if (!billingData.isProvider(BillingData.BillingProvider.AMAZON)) {
                addInterstitialProvider(DragRacingApp.getService(MillennialApi.class));
            }
        }
    }

    @Override
    public final void consumeEvent(IEvent event) {
        // These events are handled even while the manager is disabled, since the enabled check
        // lives only in the parent's consumeEvent.
        if (event.is(InterstitialAdsApi.adEvent)) {
            if (event.getArg(0) == Boolean.TRUE) {
                DragRacingApp.postEvent(new PaidAdRefreshTask(this));
            }
        } else if (event.is(InterstitialAdsApi.interstitialClickEvent)) {
            DragRacingApp.getService(FlurryEventApi.class).logEvent("EvvaVo interstitial clicked");
        } else {
            super.consumeEvent(event);
        }

    }
}
