/*
 * Routes Chartboost interstitial callbacks, which carry only a location string, to the
 * MediationListener registered for that location. Per-location state lives in a concurrent map:
 * setAdVariables replaces an entry, resetAdVariable removes it, and any callback for an
 * unregistered location is only logged at debug level. Each display clears a per-location clicked
 * flag, so the first click after a display reports both click and close and later clicks are
 * ignored until the next display.
 */
package com.belleria.sdk.mediation.chartboost;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.belleria.sdk.mediation.MediationListener;
import com.belleria.sdk.mediation.MediationLogger;
import com.belleria.sdk.mediation.ResponseStatus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ChartboostDelegateSingleton extends ChartboostDelegate {

	private static ChartboostDelegateSingleton instance;
	/**
	 * Keyed by location, so two adapters using the same location share one entry and the later
	 * registration wins.
	 */
	private final Map<String, Variables> variablesMap;
	private final MediationLogger mediationLogger;

	private ChartboostDelegateSingleton(MediationLogger mediationLogger) {
		this.variablesMap = new ConcurrentHashMap<String, Variables>();
		this.mediationLogger = mediationLogger;
	}

	/**
	 * As in ChartBoostAdapter, the first caller's logger is the one used for every later callback.
	 */
	static ChartboostDelegateSingleton getInstance(MediationLogger mediationLogger) {
		if (instance == null) {
			instance = new ChartboostDelegateSingleton(mediationLogger);
		}
		return instance;
	}

	@Override
	public final void didCacheInterstitial(final String location) {
		Variables variables = variablesMap.get(location);
		if (variables != null) {
			variables.mediationListener.onBannerLoaded();
		} else {
			mediationLogger.debug(String.format("Ad data not found for location: [%s]! In didCacheInterstitial", location));
		}
	}

	@Override
	public final void didFailToLoadInterstitial(String location, CBError.CBImpressionError cbError) {
		Variables variables = variablesMap.get(location);
		if (variables != null) {
			variables.mediationListener.onFailedToLoad(ResponseStatus.ERROR);
		} else {
			mediationLogger.debug(String.format("Ad data not found for location: [%s]! In didFailToLoadInterstitial", location));
		}
	}

	@Override
	public final void didCloseInterstitial(String location) {
		Variables variables = variablesMap.get(location);
		if (variables != null) {
			final MediationListener mediationListener = variables.mediationListener;
			// Every close of a video placement is reported as a completed video first and then as
			// a close.
			if (variables.videoAd) {
				mediationListener.onVideoComplete();
			}
			mediationListener.onBannerClose();
		} else {
			mediationLogger.debug(String.format("Ad data not found for location: [%s]! In didCloseInterstitial", location));
		}
	}

	@Override
	public final void didClickInterstitial(String location) {
		Variables variables = variablesMap.get(location);
		if (variables != null) {
			// Example: display, click, click gives one onBannerClicked and one onBannerClose,
			// because the second click finds clicked already true.
			if (!variables.clicked) {
				variables.clicked = true;
				final MediationListener mediationListener = variables.mediationListener;
				mediationListener.onBannerClicked();
				mediationListener.onBannerClose();
			}
		} else {
			mediationLogger.debug(String.format("Ad data not found for location: [%s]! In didClickInterstitial", location));
		}
	}

	@Override
	public final void didDisplayInterstitial(String location) {
		Variables variables = variablesMap.get(location);
		if (variables != null) {
			variables.mediationListener.onBannerShow();
			// Reset on each display so that the click guard applies per impression.
			variables.clicked = false;
		} else {
			mediationLogger.debug(String.format("Ad data not found for location: [%s]! In didDisplayInterstitial", location));
		}
	}

	final void setAdVariables(String location, boolean videoAd, MediationListener mediationListener) {
		// A new Variables replaces any earlier entry, which also resets clicked to false.
		variablesMap.put(location, new Variables(videoAd, mediationListener));
	}

	final void resetAdVariable(String location) {
		variablesMap.remove(location);
	}

	/**
	 * Returns null for an unknown location; loadAd relies on this as its registration check.
	 */
	final MediationListener getMediationListener(String location) {
		Variables variables = variablesMap.get(location);
		return variables == null ? null : variables.mediationListener;
	}

	private static final class Variables {

		private final boolean videoAd;
		private final MediationListener mediationListener;

		/**
		 * The only mutable field; it is written by the click and display callbacks.
		 */
		private boolean clicked;

		private Variables(boolean videoAd, MediationListener mediationListener) {
			this.videoAd = videoAd;
			this.mediationListener = mediationListener;
		}
	}
}
