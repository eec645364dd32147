/*
 * Coordinates banner, interstitial and video ad providers and turns a finished video into a
 * reward. Show calls use the first loaded provider in registration order and ask unloaded ones to
 * load. Each tick keeps banner and interstitial providers loading, or drops them, based on
 * PlayerApi. showVideo stores a context that the static onVideoCompleted callback reads back as
 * the ResourceValue to grant, either locally or through a signed server request.
 */
package com.telrilin.bikes.api.ads;

import cm.common.gdx.app.BaseApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.Tickable;

import cm.common.gdx.AppFlags;

import com.badlogic.gdx.utils.Array;
import com.telrilin.bikes.Log;
import com.telrilin.bikes.api.RaceRequestService;
import com.telrilin.bikes.api.ToastApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.drbikes.server.protocol.resources.WatchAd;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

// provides several ad networks
public class AdApi extends BaseApi implements Tickable {
	/**
	 * Each notice name below is this prefix plus a fixed suffix; VIDEO_COMPLETED_NOTICE carries
	 * the rewarded ResourceValue.
	 */
	public static final String NOTICE_PREFIX = getNoticePrefix(AdApi.class);
	public static final String VIDEO_COMPLETED_NOTICE = NOTICE_PREFIX + "VIDEO_COMPLETED";
	public static final String VIDEO_VIEW_FAILED_NOTICE = NOTICE_PREFIX + "EVENT_VIDEO_VIEW_FAILED";
	public static final String VIDEO_LOADED_NOTICE = NOTICE_PREFIX + "EVENT_VIDEO_LOADED";

	public static final boolean DEBUG = AppFlags.isDebug();

	// ad providers
	private Array<BannerAdProvider> bannerProviders = new Array<BannerAdProvider>(2);
	private Array<InterstitialAdProvider> interstitialProviders = new Array<InterstitialAdProvider>(2);
	private Array<VideoAdProvider> videoProviders = new Array<VideoAdProvider>(2);
	private Array<VideoAdProvider> rewardProviders = new Array<VideoAdProvider>(2);

	// state
	private boolean adsDisabled;

	private boolean bannerVisible;
	/**
	 * Epoch milliseconds of the last interstitial shown; its start value of zero lets the first
	 * call pass the two-minute check.
	 */
	private long lastInterstitialTime;

	/**
	 * Set by showVideo and cast to ResourceValue in onVideoCompleted, so showVideo callers must
	 * pass a ResourceValue.
	 */
	private Object adContext;
	
	/**
	 * Static so a platform callback can reach it, and it does nothing when the service is absent.
	 * With a watchAd type, the reward goes to the server with a random offer id and a signature
	 * over the ad name, offer id and race title. Otherwise the resource is granted locally and a
	 * toast names it.
	 */
	public static void onVideoCompleted() {
		AdApi api = AppCore.getService(AdApi.class);
		if (api != null) {
			ResourceValue rv = (ResourceValue) api.adContext;
			api.fireNotice(AdApi.VIDEO_COMPLETED_NOTICE, rv);
			final WatchAd watchAd = rv.type.watchAd;
			if (watchAd != null) {
				String offerId = UUID.randomUUID().toString();
				String signature = sign(AppCore.getService(PlayerApi.class).getRaceTitle(), watchAd.name() + offerId);
				AppCore.getService(RaceRequestService.class).watchAd(watchAd, offerId, signature, rv);
			} else {
				AppCore.getService(PlayerApi.class).gainResource(rv);
				AppCore.getService(ToastApi.class).showToast("%s received", api.adContext);
			}
		}
	}
	
	private static String sign(String signature, String content) {
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException("should never happen", e);
		}
		// Hashes content, an underscore, then the second argument, encoded with the platform
		// default charset. Signum 1 keeps the number positive, and the hex form drops leading
		// zeros, so results can be shorter than 40 characters.
		byte[] source = (content + "_" + signature).getBytes();
		digest.update(source);
		return new BigInteger(1, digest.digest()).toString(16);
	}

	public final void addBannerProvider(BannerAdProvider provider) {
		bannerProviders.add(provider);
	}

	public final void addInterstitialProvider(InterstitialAdProvider value) {
		interstitialProviders.add(value);
	}

	public final void addVideoProvider(VideoAdProvider value) {
		videoProviders.add(value);
		rewardProviders.add(value);
	}

	public final void disableAds() {
		// Banners are hidden before the flag is set, because hideBanner returns early once
		// adsDisabled is true.
		hideBanner();

		AppCore.getService(PlayerApi.class).enableAds();

		adsDisabled = true;
	}

	public final void hideBanner() {
		Log.verbose("hide banner");
		if (adsDisabled) return;
		
		bannerVisible = false;
		for (int i = 0; i < bannerProviders.size; i++) bannerProviders.get(i).hide();
	}

	public final boolean isAdsDisabled() {
		return adsDisabled;
	}

	public final void showBanner() {
		Log.verbose("show banner");
		if (adsDisabled) return;
		
		bannerVisible = true;
		if (bannerVisible) {
			// only the first loaded provider shows its banner, the rest are hidden
			int issuedProvider = 0;
			for (int i = 0; i < bannerProviders.size; i++) {
				BannerAdProvider provider = bannerProviders.get(i);
				// Example: with providers A (not loaded), B and C (both loaded), A is hidden, B is
				// shown and C is hidden.
				if (provider.isLoaded() && issuedProvider == 0) {
					provider.show();
					issuedProvider++;
				} else provider.hide();
			}
		}
	}

	public final boolean isBannerVisible() {
		return bannerVisible;
	}

	public final void showInterstitial() {
		Log.verbose("show insterstitial");
		if (adsDisabled) return;
		// Two-minute throttle: a call 100000 ms after the last interstitial gives 100000 < 120000,
		// so nothing is shown or loaded.
		boolean canShow = System.currentTimeMillis() - lastInterstitialTime >= 120000l;
		if (canShow && interstitialProviders.size > 0) {
			// Providers before the first loaded one are asked to load; those after it are
			// untouched.
			for (int i = 0; i < interstitialProviders.size; i++) {
				InterstitialAdProvider provider = interstitialProviders.get(i);
				if (provider.isLoaded()) {
					lastInterstitialTime = System.currentTimeMillis();
					provider.show();
					break;
				} else provider.load();
			}
		}
	}

	public final void showVideo(Object context) {
		// Unlike banners and interstitials, this is not gated by adsDisabled, and the context is
		// stored even when no provider is loaded.
		if (videoProviders.size > 0) {
			adContext = context;
			for (int i = 0; i < videoProviders.size; i++) {
				VideoAdProvider provider = videoProviders.get(i);
				if (provider.isLoaded()) {
					provider.show();
					break;
				} else provider.load();
			}
		}
	}
	
	/**
	 * Only checks loaded state and, unlike showVideo, triggers no loading.
	 */
	public final boolean isVideoAvailable() {
		if (videoProviders.size > 0) {
			for (int i = 0; i < videoProviders.size; i++) {
				VideoAdProvider provider = videoProviders.get(i);
				if (provider.isLoaded()) return true;
			}
		}
		return false;
	}

	@Override public void dispose() {
		super.dispose();
		bannerProviders.clear();
		videoProviders.clear();
		interstitialProviders.clear();
	}
	
	@Override public final void tick() {
		// Reassigned every tick from PlayerApi.hasAds, so a value set by disableAds lasts only
		// until the next tick.
		adsDisabled = AppCore.getService(PlayerApi.class).hasAds();

		if (!adsDisabled) {
			for (int i = 0; i < bannerProviders.size; i++) bannerProviders.get(i).load();
			for (int i = 0; i < interstitialProviders.size; i++) interstitialProviders.get(i).load();
		} else {
			bannerProviders.clear();
			interstitialProviders.clear();
		}
	}
}
