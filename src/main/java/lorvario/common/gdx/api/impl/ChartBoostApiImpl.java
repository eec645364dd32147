/*
 * ChartBoostApi that only logs. Showing, caching and more-apps calls write info logs, including
 * the location when one is given. Both readiness checks return false, so callers never find an
 * interstitial ready.
 */
package lorvario.common.gdx.api.impl;

import lorvario.common.gdx.vendor.ChartBoostApi;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

public class ChartBoostApiImpl extends AbstractApi implements ChartBoostApi
{
	protected static final Log LOG = LogFactory.getLog(ChartBoostApiImpl.class);

	public void showInterstitial()
	{
		if (LOG.isInfoEnabled())
		{
			LOG.info("show interstital");
		}

	}

	@Override
	public void showInterstitial(String location)
	{
		if (LOG.isInfoEnabled())
		{
			LOG.info(String.format("Show interstital. Location: %s", location));
		}

	}

	public void showMoreApps()
	{
		if (LOG.isInfoEnabled())
		{
			LOG.info("Show more apps");
		}

	}

	public void cacheInterstitial()
	{
		if (LOG.isInfoEnabled())
		{
			LOG.info("Cache Interstitial for default location");
		}

	}

	public void cacheInterstitial(String location)
	{
		if (LOG.isInfoEnabled())
		{
			LOG.info(String.format("Cache interstital. Location: %s", location));
		}
	}

	public boolean interstitialReady()
	{
		return false;
	}

	/**
	 * Unlike AppLovinApiImpl, the location overloads here log or answer on their own instead of
	 * delegating to the no-argument versions.
	 */
	public boolean interstitialReady(String location)
	{
		return false;
	}

}
