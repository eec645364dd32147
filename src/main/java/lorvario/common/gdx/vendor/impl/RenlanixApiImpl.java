/*
 * Log-only interstitial API that never reports readiness; the location overloads ignore their
 * argument and delegate to the no-argument forms, so only those need overriding to change
 * behaviour.
 */
package lorvario.common.gdx.vendor.impl;

import lorvario.common.api.AbstractApi;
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
    public void cacheInterstitial(final String location) {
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
