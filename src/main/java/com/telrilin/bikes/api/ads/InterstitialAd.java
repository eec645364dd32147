/*
 * Abstract interstitial ad that AdManager loads, checks for readiness and shows.
 */
package com.telrilin.bikes.api.ads;

public abstract class InterstitialAd {
    public abstract boolean isReady();
    public abstract void show();
    public abstract void load();
}
