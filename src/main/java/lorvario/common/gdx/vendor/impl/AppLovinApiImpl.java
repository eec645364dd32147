/*
 * Placeholder interstitial API that only logs cache and show requests and never reports an ad as
 * ready. Each location-taking method ignores the location and delegates to its no-argument form,
 * so behaviour is the same for every location.
 */
package lorvario.common.gdx.vendor.impl;

import lorvario.common.api.AbstractApi;
import lorvario.common.gdx.api.InterstitialApi;
import lorvario.util.lang.event.EventHelper;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

public class AppLovinApiImpl extends AbstractApi implements InterstitialApi {
	/**
	 * The two event names below are this prefix with a fixed suffix appended.
	 */
	public static final String PREFIX = EventHelper.getEventPrefix(AppLovinApiImpl.class);
	public static final String APPLOVIN_AD_RECEIVED = PREFIX + "APPLOVIN_AD_RECEIVED";
	public static final String APPLOVIN_FAILED_TO_RECEIVE_AD = PREFIX + "APPLOVIN_FAILED_TO_RECEIVE_AD";
	protected static final Log LOG = LogFactory.getLog(AppLovinApiImpl.class);

	@Override
	public void cacheInterstitial() {
		if (LOG.isInfoEnabled())
			LOG.info("Load interstital");
	}

	@Override
	public void cacheInterstitial(String location) {
		cacheInterstitial();
	}

	@Override
	public boolean interstitialReady() {
		return false;
	}

	@Override
	public boolean interstitialReady(String location) {
		return interstitialReady();
	}

	@Override
	public void showInterstitial() {
		if (LOG.isInfoEnabled())
			LOG.info("Show interstital");
	}

	@Override
	public void showInterstitial(String location) {
		showInterstitial();
	}
}
