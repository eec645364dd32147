/*
 * Adds to AdSlot the placement names an interstitial provider was registered with, which
 * addInterstitialProvider uses to cache one interstitial per placement.
 */
package com.telrilin.dragracingbe.offers;

import lorvario.common.gdx.api.InterstitialApi;

final class InterstitialSlot extends AdSlot<InterstitialApi> {

    final AdManager owner;
    String[] placements;

    public InterstitialSlot(AdManager adManager, InterstitialApi interstitialProvider, String... placements) {
        super(adManager, interstitialProvider);
        owner = adManager;
        this.placements = placements;
    }
}
