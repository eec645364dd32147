package com.telrilin.bikes.api.ads;

/**
 * Implementations supply one banner source; AdvertisementApi shows at most one of them at a time.
 */
public abstract class AbstractBannerProvider {
	/** instantiates and adds banner to screen */
	public abstract void createBanner();

	/** determines if receive banner ads */
	public abstract boolean bannerReady();

	/** controls to hide or show the ad */
	public abstract void hideBanner();

	/**
	 * Called only for the first ready provider in add order; every other provider gets hideBanner.
	 */
	public abstract void showBanner();

}
