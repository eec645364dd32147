/*
 * Coordinates the registered banner, interstitial and video ad providers, always using the first
 * ready provider of each kind. Providers are added through the add methods, and setup must run
 * after them: it sets adsDisabled from PlayerApi.hasAds() and, when that is false, creates banners
 * and caches interstitials, otherwise drops both lists. showVideo stores a context object that the
 * static videoCompleted and videoFailed callbacks later read back through the App-registered
 * instance. On completion that context is granted locally or sent to the server with a SHA-1
 * signature, and interstitials are throttled by a two-minute cooldown.
 */
package com.telrilin.bikes.api.ads;

import cm.common.gdx.AppSettings;
import cm.common.gdx.app.App;
import cm.common.gdx.app.AppHandler;
import cm.common.gdx.app.SetupListener;

import com.badlogic.gdx.utils.Array;
import com.telrilin.bikes.Log;
import com.telrilin.bikes.api.NetworkApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.ToastApi;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.drbikes.server.protocol.resources.WatchAd;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class AdvertisementApi extends AppHandler implements SetupListener {
	public static final String ALGORITHM = "SHA-1";
	public static final String EVENT_PREFIX = getNoticePrefix(AdvertisementApi.class);
	public static final String EVENT_VIDEO_COMPLETED = EVENT_PREFIX + "VIDEO_COMPLETED";
	public static final String EVENT_VIDEO_VIEW_FAILED = EVENT_PREFIX + "EVENT_VIDEO_VIEW_FAILED";
	public static final boolean IS_DEBUG_MODE = AppSettings.isDebug();
	/**
	 * 120000 ms; timeLastInterstitialShown starts at 0, so the first showInterstitial call always
	 * passes the cooldown check.
	 */
	private static final long INTERSTITION_COOLDOWN = /* value of 2 minute */2 * 60000;

	private Array<AbstractBannerProvider> banners = new Array<AbstractBannerProvider>(2);
	private Array<AbstractInterstitialProvider> interstitials = new Array<AbstractInterstitialProvider>(2);
	private Array<AbstractVideoBannerProvider> videos = new Array<AbstractVideoBannerProvider>(2);
	private Array<AbstractVideoBannerProvider> onStartLoadVideos = new Array<AbstractVideoBannerProvider>(2);
	private boolean adsDisabled;
	private long timeLastInterstitialShown;
	/**
	 * Set by showVideo and read by the static callbacks; videoCompleted requires it to be a
	 * ResourceValue.
	 */
	private Object context;
	private boolean isBannerVisible;

	/**
	 * Static so platform ad callbacks can report without holding a reference; it does nothing when
	 * no AdvertisementApi is registered with App.
	 */
	public static void videoFailed() {
		AdvertisementApi api = App.get(AdvertisementApi.class);
		if (api != null) {
			api.fireNotice(EVENT_VIDEO_VIEW_FAILED, api.context);
		}
	}

	public static void videoCompleted() {
		AdvertisementApi api = App.get(AdvertisementApi.class);
		if (api != null) {
			// Precondition: showVideo was last called with a ResourceValue, because the cast and
			// the rv.type read are unchecked.
			ResourceValue rv = (ResourceValue) api.context;
			api.fireNotice(EVENT_VIDEO_COMPLETED, rv);
			WatchAd watchAd = rv.type.watchAd;
			// A resource type with a WatchAd is rewarded through the server with a fresh random
			// offer id and its signature; without one, the resource is granted locally and a toast
			// is shown.
			if (watchAd != null) {
				String offerId = UUID.randomUUID().toString();
				// The digest input becomes watchAd name + offerId, then "_", then the race title
				// (see sign).
				String hash = sign(App.get(PlayerApi.class).getRaceTitle(), watchAd.name() + offerId);
				App.get(NetworkApi.class).watchAd(watchAd, offerId, hash, rv);
			} else {
				App.get(PlayerApi.class).gainResource(rv);
				App.get(ToastApi.class).showToast("%s received", api.context);
			}
		}
	}

	public static void videoStarted() {
	}

	/**
	 * Returns the SHA-1 of offer + "_" + pass as lowercase hex, with bytes from the platform
	 * default charset. Signum 1 keeps the BigInteger positive, and toString(16) drops leading
	 * zeros, so the result can be shorter than 40 characters.
	 */
	private static String sign(String pass, String offer) {
		MessageDigest messageDigest;
		try {
			messageDigest = MessageDigest.getInstance(ALGORITHM);
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform is required to provide SHA-1, so this branch is not expected to
			// run.
			throw new IllegalStateException("should never happen", e);
		}
		byte[] data = (offer + "_" + pass).getBytes();
		byte[] digest = messageDigest.digest(data);

		BigInteger bigInt = new BigInteger(1, digest);
		return bigInt.toString(16);
	}

	public final void addBannerProvider(AbstractBannerProvider provider) {
		banners.add(provider);
	}

	public final void addInterstitialProvider(AbstractInterstitialProvider provider) {
		interstitials.add(provider);
	}

	public final void addVideoProvider(AbstractVideoBannerProvider provider) {
		videos.add(provider);
		onStartLoadVideos.add(provider);
	}

	/**
	 * Hides the banners before setting the flag, because hideBanner does nothing once adsDisabled
	 * is true.
	 */
	public final void disableAds() {
		hideBanner();
		App.get(PlayerApi.class).enableAds();
		adsDisabled = true;
	}

	public final void hideBanner() {
		if (!adsDisabled) {
			isBannerVisible = false;
			for (int i = 0; i < banners.size; i++) {
				AbstractBannerProvider banner = banners.get(i);
				banner.hideBanner();
			}
		}
	}

	public final boolean isAdsDisabled() {
		return adsDisabled;
	}

	/**
	 * Only the first provider reporting bannerReady is shown and every other is hidden, so at most
	 * one banner is on screen. If none is ready, all are hidden, yet isBannerVisible still reads
	 * true.
	 */
	public final void showBanner() {
		if (!adsDisabled) {
			isBannerVisible = true;
			if (isBannerVisible) {
				boolean isBannerShown = false;
				for (int i = 0; i < banners.size; i++) {
					AbstractBannerProvider banner = banners.get(i);
					if (banner.bannerReady() && !isBannerShown) {
						isBannerShown = true;
						banner.showBanner();
					} else {
						banner.hideBanner();
					}
				}
			}
		}
	}

	public final boolean isBannerVisible() {
		return isBannerVisible;
	}

	public final void showInterstitial() {
		Log.verbose("show insterstitial");
		// Needs ads enabled, at least 120000 ms since the last shown interstitial, and at least
		// one provider.
		if (!adsDisabled && (System.currentTimeMillis() - timeLastInterstitialShown) >= INTERSTITION_COOLDOWN && interstitials.size > 0) {
			// Providers that are not loaded are asked to cache as the loop passes them, and the
			// first loaded one is shown and resets the timestamp. If none is loaded the timestamp
			// is unchanged, so the next call tries again at once.
			for (int i = 0; i < interstitials.size; i++) {
				AbstractInterstitialProvider interstitial = interstitials.get(i);
				if (interstitial.interstitialLoaded()) {
					timeLastInterstitialShown = System.currentTimeMillis();
					interstitial.showInterstitial();
					break;
				} else {
					interstitial.cacheInterstitial();
				}
			}
		}
	}

	/**
	 * The context is stored even when no provider is loaded, in which case nothing plays.
	 * adsDisabled is not checked here, so videos still play when ads are off.
	 */
	public final void showVideo(Object theContext) {
		if (videos.size > 0) {
			context = theContext;
			for (int i = 0; i < videos.size; i++) {
				AbstractVideoBannerProvider video = videos.get(i);
				if (video.videoLoaded()) {
					video.showVideo();
					break;
				}
			}
		}
	}

	/**
	 * Uses the same first-loaded test as showVideo, so true means a showVideo call now would play
	 * something.
	 */
	public final boolean isVideoAvailable() {
		if (videos.size > 0) {
			for (int i = 0; i < videos.size; i++) {
				AbstractVideoBannerProvider video = videos.get(i);
				if (video.videoLoaded()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Clears the provider lists so providers are no longer called after disposal.
	 */
	@Override
	public void dispose() {
		super.dispose();
		banners.clear();
		videos.clear();
		interstitials.clear();
	}

	@Override
	public final void setup() {
		// Only providers added before this call get createBanner or cacheInterstitial. Video
		// providers are kept in both branches.
		adsDisabled = App.get(PlayerApi.class).hasAds();
		if (!adsDisabled) {
			int i;
			for (i = 0; i < banners.size; i++) {
				AbstractBannerProvider banner = banners.get(i);
				banner.createBanner();
			}

			for (i = 0; i < interstitials.size; i++) {
				AbstractInterstitialProvider interstitial = interstitials.get(i);
				interstitial.cacheInterstitial();
			}
		} else {
			banners.clear();
			interstitials.clear();
		}
	}

}
