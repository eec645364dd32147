/*
 * Registers the Chartboost network under the single name "chartboost" and builds adapters for it.
 * It reports itself available without checking anything and rejects standard ads with
 * InvalidConfigurationException. Fullscreen and video ads get the same adapter type, differing
 * only in the video flag and the timeout.
 */
package com.belleria.sdk.mediation.chartboost;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.belleria.sdk.mediation.AdRequestData;
import com.belleria.sdk.mediation.InvalidConfigurationException;
import com.belleria.sdk.mediation.MediationAdapter;
import com.belleria.sdk.mediation.MediationConfig;
import com.belleria.sdk.mediation.MediationListener;
import com.belleria.sdk.mediation.MediationLogger;
import com.belleria.sdk.mediation.NetworkTimeout;

import java.util.Collections;
import java.util.List;

public class ChartboostMediation implements MediationConfig {

	@Override
	public List<String> names() {
		return Collections.singletonList("chartboost");
	}

	@Override
	public boolean available(Context context, MediationLogger logger) {
		// Context and logger are not consulted, so the network is always offered.
		return true;
	}

	@Override
	public MediationAdapter buildStandardAdAdapter(Activity activity, ViewGroup bannerPlaceholder, AdRequestData requestData,
												   MediationListener mediationListener, MediationLogger mediationLogger)
					throws InvalidConfigurationException {
		throw new InvalidConfigurationException("[StandardAd] not supported on [chartboost]");
	}

	@Override
	public MediationAdapter buildFullscreenAdAdapter(Activity activity, AdRequestData requestData,
													 MediationListener mediationListener, MediationLogger mediationLogger)
					throws InvalidConfigurationException {
		// The false video flag means a close is never reported as a completed video. The
		// constructor throws InvalidConfigurationException when app_id, location or signature is
		// missing.
		return new ChartboostMediationAdapter(
						activity,
						requestData.serverParameters,
						false,
						NetworkTimeout.STANDARD,
						mediationListener,
						mediationLogger
		);
	}

	@Override
	public MediationAdapter buildVideoAdAdapter(Activity activity, AdRequestData requestData,
												MediationListener mediationListener, MediationLogger mediationLogger)
					throws InvalidConfigurationException {

		// The true video flag makes every close also report onVideoComplete, and the VIDEO timeout
		// is handed to onStartLoad.
		return new ChartboostMediationAdapter(
						activity,
						requestData.serverParameters,
						true,
						NetworkTimeout.VIDEO,
						mediationListener,
						mediationLogger
		);
	}
}
