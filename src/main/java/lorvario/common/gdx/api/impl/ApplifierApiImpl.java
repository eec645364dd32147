/*
 * ApplifierApi with no ad network behind it. The no-options showImpact fires
 * EVENT_APPLIFIER_SHOW_IMPACT, and the other calls only log at debug level. isImpactReady is
 * always false, and getRewardItemKey always returns an empty string whatever setRewardItemKey was
 * given.
 */
package lorvario.common.gdx.api.impl;

import java.util.Map;

import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.api.ApplifierApi;
import lorvario.util.lang.StringHelper;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

public class ApplifierApiImpl extends AbstractApi implements ApplifierApi
{
	protected static final Log LOG = LogFactory.getLog(ApplifierApiImpl.class);

	@Override
	public void showImpact()
	{
		fireEvent(EVENT_APPLIFIER_SHOW_IMPACT);
		if (LOG.isDebugEnabled())
		{
			LOG.info("showImpact");
		}

	}

	@Override
	public void showImpact(Map<String, Object> options)
	{
		if (LOG.isDebugEnabled())
		{
			LOG.debug("showImpact with params: " + options);
		}
	}

	@Override
	public void hideImpact()
	{
		if (LOG.isDebugEnabled())
		{
			LOG.debug("hideImpact");
		}
	}

	@Override
	public boolean isImpactReady()
	{
		return false;
	}

	@Override
	public String getRewardItemKey()
	{

		if (LOG.isDebugEnabled())
		{
			LOG.debug("getRewardItemKey");
		}

		return "";
	}

	public static int parseRewardAmount(String rewardItemKey)
	{
		// Takes the suffix after '_' from GdxHelper.getSuffix, with "0" as its default, then
		// parses it with 0 as the fallback.
		return StringHelper.parseInt(GdxHelper.getSuffix(rewardItemKey, '_', "0"), 0);
	}

	@Override
	public void setRewardItemKey(String rewardItemKey)
	{
		if (LOG.isDebugEnabled())
		{
			LOG.debug("setRewardItemKey: " + rewardItemKey);
		}
	}
}
