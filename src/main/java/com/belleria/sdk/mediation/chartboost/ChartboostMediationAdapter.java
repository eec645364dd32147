/*
 * One adapter per ad request, tied to a single Chartboost location taken from the server
 * parameters. The constructor validates those parameters and then registers with the shared
 * ChartBoostAdapter, which starts the SDK on first use and stores this location's listener with
 * the delegate. loadAd and showAd forward to ChartBoostAdapter by location. onActivityDestroyed
 * and interruptLoadAd unregister the location, so later SDK callbacks for it are only logged.
 */
package com.belleria.sdk.mediation.chartboost;

import android.app.Activity;
import android.text.TextUtils;

import com.chartboost.sdk.Chartboost;
import com.belleria.sdk.mediation.InvalidConfigurationException;
import com.belleria.sdk.mediation.MediationAdapter;
import com.belleria.sdk.mediation.MediationListener;
import com.belleria.sdk.mediation.MediationLogger;
import com.belleria.sdk.mediation.NetworkTimeout;
import com.belleria.sdk.mediation.ResponseStatus;

import java.util.Map;

public class ChartboostMediationAdapter implements MediationAdapter {

	private final Activity activity;
	private final MediationListener mediationListener;
	private final String location;
	private final NetworkTimeout networkTimeout;
	private final MediationLogger mediationLogger;

	public ChartboostMediationAdapter(Activity activity,
									  Map<String, String> extras, boolean videoAd,
									  NetworkTimeout networkTimeout,
									  MediationListener mediationListener,
									  MediationLogger mediationLogger) throws InvalidConfigurationException {
		this.mediationLogger = mediationLogger;

		// Validation throws before any SDK call, so a bad configuration never starts the SDK or
		// registers a listener.
		Args args = new Args.Builder(extras).build();
		this.activity = activity;
		this.mediationListener = mediationListener;
		this.location = args.location;
		this.networkTimeout = networkTimeout;

		// Replaces any earlier adapter's registration for the same location.
		ChartBoostAdapter.getInstance(mediationLogger).init(activity,
						args.appId,
						args.appSignature,
						location,
						videoAd,
						mediationListener);
	}

	@Override
	public void showAd() {
		ChartBoostAdapter.getInstance(mediationLogger).showAd(activity, location);
	}

	@Override
	public void loadAd() {
		// onStartLoad must come first, because ChartBoostAdapter.loadAd can report loaded
		// synchronously when an ad is already cached.
		mediationListener.onStartLoad(networkTimeout);
		// After interruptLoadAd or onActivityDestroyed this does nothing, since the location is no
		// longer registered.
		ChartBoostAdapter.getInstance(mediationLogger).loadAd(activity, location);
	}

	@Override
	public void onActivityPaused() {
		Chartboost.onPause(activity);
	}

	@Override
	public void onActivityResumed() {
		Chartboost.onResume(activity);
	}

	@Override
	public void onActivityDestroyed() {
		// Removal is keyed only by location, so it also drops the registration of any other
		// adapter sharing that location.
		ChartboostDelegateSingleton.getInstance(mediationLogger).resetAdVariable(location);
	}

	@Override
	public void interruptLoadAd(ResponseStatus responseStatus) {
		// Unregistering first stops a late cache callback from reporting loaded after the failure.
		ChartboostDelegateSingleton.getInstance(mediationLogger).resetAdVariable(location);
		mediationListener.onFailedToLoad(responseStatus);
	}

	private static final class Args {

		private final String appId;
		private final String location;
		private final String appSignature;


		private Args(String appId, String location, String appSignature) {
			this.appId = appId;
			this.location = location;
			this.appSignature = appSignature;
		}

		private static final class Builder {

			private String appId;
			private String location;
			private String appSignature;

			/**
			 * Absent keys leave the field null, which build rejects.
			 */
			private Builder(Map<String, String> extras) {
				appId = extras.get("app_id");
				location = extras.get("location");
				appSignature = extras.get("signature");
			}

			/**
			 * Checks run in the order app_id, location, signature, and the first null or empty
			 * value throws; for example, extras with only app_id set give "Illegal parameter value
			 * location=[null]".
			 */
			private Args build() throws InvalidConfigurationException {
				if (TextUtils.isEmpty(appId)) {
					throw new InvalidConfigurationException(String.format("Illegal parameter value %s=[%s]", "app_id", appId));
				}
				if (TextUtils.isEmpty(location)) {
					throw new InvalidConfigurationException(String.format("Illegal parameter value %s=[%s]", "location", location));
				}
				if (TextUtils.isEmpty(appSignature)) {
					throw new InvalidConfigurationException(String.format("Illegal parameter value %s=[%s]", "signature", appSignature));
				}
				return new Args(appId, location, appSignature);
			}
		}
	}
}
