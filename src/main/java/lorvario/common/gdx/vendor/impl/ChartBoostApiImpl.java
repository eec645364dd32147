/*
 * Log-only interstitial API: cache and show requests are written to the info log, with the
 * location when one is given, and neither readiness check ever returns true. showMoreApps is an
 * extra logging method outside the overridden set.
 */
package lorvario.common.gdx.vendor.impl;

import lorvario.common.api.AbstractApi;
import lorvario.common.gdx.vendor.ChartBoostApi;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

public class ChartBoostApiImpl extends AbstractApi implements ChartBoostApi {
	protected static final Log LOG = LogFactory.getLog(ChartBoostApiImpl.class);

	@Override
	public void cacheInterstitial() {
		if (LOG.isInfoEnabled())
			LOG.info("Cache Interstitial for default location");
	}

	@Override
	public void cacheInterstitial(final String location) {
		if (LOG.isInfoEnabled())
			LOG.info(String.format("Cache interstital. Location: %s", location));
	}

	@Override
	public boolean interstitialReady() {
		return false;
	}

	@Override
	public boolean interstitialReady(String location) {
		return false;
	}

	@Override
	public void showInterstitial() {
		if (LOG.isInfoEnabled())
			LOG.info("show interstital");
	}

	@Override
	public void showInterstitial(final String location) {
		if (LOG.isInfoEnabled())
			LOG.info(String.format("Show interstital. Location: %s", location));
	}

	public void showMoreApps() {
		if (LOG.isInfoEnabled())
			LOG.info("Show more apps");
	}
}
