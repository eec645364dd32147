/*
 * InterstitialApi for AppLovin that only logs. Caching and showing just write info logs, and
 * readiness is always false, so callers never see an interstitial as ready. The location overloads
 * ignore the location and delegate to the no-argument versions. The event-name constants are
 * scoped to this class by the prefix EventHelper derives from it.
 */
package lorvario.common.gdx.api.impl;

import lorvario.common.gdx.api.InterstitialApi;
import lorvario.util.lang.event.EventHelper;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

/**
 * AppLovin API
 */
public class AppLovinApiImpl extends AbstractApi implements InterstitialApi
{
	public static final String PREFIX = EventHelper.getEventPrefix(AppLovinApiImpl.class);

	public static final String APPLOVIN_AD_RECEIVED = PREFIX + "APPLOVIN_AD_RECEIVED";

	public static final String APPLOVIN_FAILED_TO_RECEIVE_AD = PREFIX + "APPLOVIN_FAILED_TO_RECEIVE_AD";

	protected static final Log LOG = LogFactory.getLog(AppLovinApiImpl.class);

	public void cacheInterstitial()
	{
		if (LOG.isInfoEnabled())
		{
			LOG.info("Load interstital");
		}

	}

	public void showInterstitial()
	{
		if (LOG.isInfoEnabled())
		{
			LOG.info("Show interstital");
		}

	}

	public boolean interstitialReady()
	{
		return false;
	}

	@Override
	public void showInterstitial(String location)
	{
		showInterstitial();
	}

	@Override
	public void cacheInterstitial(String location)
	{
		cacheInterstitial();
	}

	@Override
	public boolean interstitialReady(String location)
	{
		return interstitialReady();
	}
}
