/*
 * Wraps the static Chartboost SDK in one shared instance so that each placement can register its
 * own listener while the SDK is started only once. init records the location, video flag and
 * listener with the shared delegate on every call. Only the first call starts the SDK, installs
 * the delegate and turns off auto-caching. loadAd runs only for a registered location: it reports
 * loaded at once if an interstitial is already cached, and otherwise requests one whose outcome
 * arrives through the delegate.
 */
package com.belleria.sdk.mediation.chartboost;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;
import com.belleria.sdk.mediation.MediationListener;
import com.belleria.sdk.mediation.MediationLogger;

public class ChartBoostAdapter {

	/**
	 * Shared by all adapters; the logger passed to the first getInstance call is kept and later
	 * ones are ignored.
	 */
	private static ChartBoostAdapter instance;
	private final MediationLogger mediationLogger;
	private boolean initialized;

	private ChartBoostAdapter(MediationLogger mediationLogger) {
		this.mediationLogger = mediationLogger;
	}

	public static ChartBoostAdapter getInstance(MediationLogger mediationLogger) {
		if (instance == null) {
			instance = new ChartBoostAdapter(mediationLogger);
		}
		return instance;
	}

	public void init(Activity activity, String appId, String appSignature, String location, boolean videoAd,
					 MediationListener mediationListener) {
		initChartboost(activity, appId, appSignature, location, videoAd, mediationListener);
	}

	private synchronized void initChartboost(Activity activity, String appId, String appSignature,
                                             String location, boolean videoAd,
                                             MediationListener mediationListener) {
		ChartboostDelegateSingleton.getInstance(mediationLogger)
						.setAdVariables(location, videoAd, mediationListener);

		// Later calls with a different appId or signature do not restart the SDK; only the
		// registration and logging level change.
		if (!initialized) {
			Chartboost.startWithAppId(activity, appId, appSignature);
			Chartboost.setDelegate(ChartboostDelegateSingleton.getInstance(mediationLogger));
			Chartboost.onCreate(activity);
			// With auto-caching off, an interstitial is cached only when loadAd asks for it.
			Chartboost.setAutoCacheAds(false);

			initialized = true;
		}
		// Recomputed on every init, so it follows the current debug mode of the first logger.
		Chartboost.setLoggingLevel(mediationLogger.isDebugMode() ? CBLogging.Level.ALL : CBLogging.Level.NONE);
	}

	public void loadAd(Activity activity, String location) {
		final MediationListener mediationListener = ChartboostDelegateSingleton.getInstance(mediationLogger).getMediationListener(location);
		// A null listener means this location was never registered or was removed by
		// resetAdVariable, so the load does nothing.
		if (mediationListener != null) {
			Chartboost.onStart(activity);
			Chartboost.onResume(activity);

			// When an ad is already cached, success is reported synchronously; otherwise
			// didCacheInterstitial or didFailToLoadInterstitial reports later.
			if (Chartboost.hasInterstitial(location)) {
				mediationListener.onBannerLoaded();
			} else {
				Chartboost.cacheInterstitial(location);
			}
		}
	}

	public void showAd(Activity activity, String location) {
		Chartboost.onResume(activity);
		Chartboost.setImpressionsUseActivities(true);
		Chartboost.showInterstitial(location);
	}
}
