/*
 * Deprecated no-op rewarded video API: readiness is always false, the reward key is neither stored
 * nor returned, and most calls only write debug logs. showImpact without flags is the one call
 * that fires an event.
 */
package lorvario.common.gdx.vendor.impl;

import java.util.Map;

import lorvario.common.api.AbstractApi;
import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.vendor.ApplifierImpactApi;
import lorvario.util.lang.StringHelper;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

@Deprecated
public class ApplifierImpactApiImpl extends AbstractApi implements ApplifierImpactApi {
    protected static final Log LOG = LogFactory.getLog(ApplifierImpactApiImpl.class);

    /**
     * Reads the reward amount from the text GdxHelper.getSuffix returns for the '_' separator,
     * using "0" when there is none and 0 when the text is not a number.
     */
    public static int parseRewardAmount(String rewardItem) {
        return StringHelper.parseInt(GdxHelper.getSuffix(rewardItem, '_', "0"), 0);
    }

    @Override
    public String getRewardItemKey() {
        if (LOG.isDebugEnabled())
            LOG.debug("getRewardItemKey");
        return "";
    }

    @Override
    public void hideImpact() {
        if (LOG.isDebugEnabled())
            LOG.debug("hideImpact");
    }

    @Override
    public boolean isImpactReady() {
        return false;
    }

    @Override
    public void setRewardItemKey(String rewardItemKey) {
        if (LOG.isDebugEnabled())
            LOG.debug("setRewardItemKey: " + rewardItemKey);
    }

    @Override
    public void showImpact() {
        fireEvent(EVENT_APPLIFIER_SHOW_IMPACT);
        if (LOG.isDebugEnabled())
            LOG.info("showImpact");
    }

    @Override
    public void showImpact(Map<String, Object> flags) {
        if (LOG.isDebugEnabled())
            LOG.debug("showImpact with params: " + flags);
    }
}
