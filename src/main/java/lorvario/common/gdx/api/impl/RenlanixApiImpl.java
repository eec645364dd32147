/*
 * Logs interstitial calls at info level without showing any ad. Readiness is always false, and the
 * placement-id overloads ignore the id and delegate to the plain methods.
 */
package lorvario.common.gdx.api.impl;

import lorvario.common.gdx.vendor.RenlanixApi;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

public class RenlanixApiImpl extends AbstractApi implements RenlanixApi {

    protected static final Log LOG = LogFactory.getLog(RenlanixApiImpl.class);

    @Override
    public void cacheInterstitial() {
        if (LOG.isInfoEnabled())
            LOG.info("Load interstital");
    }

    @Override
    public void showInterstitial() {
        if (LOG.isInfoEnabled())
            LOG.info("Show interstital");
    }

    @Override
    public boolean interstitialReady() {
        return false;
    }

    @Override
    public void showInterstitial(String pid) {
        showInterstitial();
    }

    @Override
    public void cacheInterstitial(String pid) {
        cacheInterstitial();
    }

    @Override
    public boolean interstitialReady(String pid) {
        return interstitialReady();
    }
}
