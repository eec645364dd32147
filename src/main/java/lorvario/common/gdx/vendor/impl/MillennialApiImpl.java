/*
 * Abstract log-only base for banner and interstitial ads: every request is written to the info log
 * and both readiness checks always return false. Location overloads ignore the location and
 * delegate to their no-argument forms, so a subclass that overrides only those forms changes the
 * behaviour for every location.
 */
package lorvario.common.gdx.vendor.impl;

import lorvario.common.api.AbstractApi;
import lorvario.common.gdx.vendor.MillennialApi;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

public abstract class MillennialApiImpl extends AbstractApi implements MillennialApi {
    protected static final Log LOG = LogFactory.getLog(MillennialApiImpl.class);

    @Override
    public boolean bannerReady() {
        return false;
    }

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
    public void createBanner() {
        if (LOG.isInfoEnabled())
            LOG.info("Load banner");
    }

    @Override
    public void hideBanner() {
        if (LOG.isInfoEnabled())
            LOG.info("hide banner");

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
    public void setBannerAlignment(int horAlign, int verAlign) {
        // Alignment values are logged as given; no range is checked here.
        if (LOG.isInfoEnabled())
            LOG.info(String.format("Set banner alignment. horAlign: %d, verAlign: %d", horAlign, verAlign));
    }

    @Override
    public void setBannerDimension(int width, int height) {
        // Width and height are logged unchanged, so zero or negative sizes pass through without
        // error.
        if (LOG.isInfoEnabled())
            LOG.info(String.format("Set banner dimension. width: %d, height: %d", width, height));
    }

    @Override
    public void showBanner() {
        if (LOG.isInfoEnabled())
            LOG.info("show banner");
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

    @Override
    public void stopBannerDownloading(boolean stopDownloadBanner) {
        if (LOG.isInfoEnabled())
            LOG.info(String.format("stopBannerDownloading: %b", stopDownloadBanner));

    }
}
