package com.telrilin.bikes.api.ads;

public abstract class AbstractInterstitialProvider {
	/** cache interstitial ads */
	public abstract void cacheInterstitial();

	/** determines if interstitial ads ready */
	public abstract boolean interstitialLoaded();

	/**
	 * Called only after interstitialLoaded returned true; otherwise cacheInterstitial is called.
	 */
	public abstract void showInterstitial();
}
