/*
 * Contract for one interstitial ad network: load, report readiness, show.
 */
package com.telrilin.bikes.api.ads;

public abstract class InterstitialAdProvider {
	public abstract void load();

	public abstract boolean isLoaded();

	public abstract void show();

}
