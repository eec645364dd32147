/*
 * Placeholder ad integration that writes each banner and interstitial call to the log at info
 * level and never shows anything. Both readiness checks return false. The overloads taking a
 * placement id ignore it and delegate to the plain methods, so a subclass that overrides a plain
 * method changes its id variant too. The class is abstract and package-private, so it is only used
 * through subclasses in this package.
 */
package lorvario.common.gdx.api.impl;

import lorvario.common.gdx.vendor.MillennialApi;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

abstract class MillennialApiImpl extends AbstractApi implements MillennialApi {

	protected static final Log LOG = LogFactory.getLog(MillennialApiImpl.class);

    @Override
    public void showBanner() {
        if (LOG.isInfoEnabled())
            LOG.info("show banner");
    }

    @Override
    public void hideBanner() {
        if (LOG.isInfoEnabled())
            LOG.info("hide banner");
    }

    @Override
    public void setBannerDimension(int width, int height) {
        if (LOG.isInfoEnabled())
            LOG.info(String.format("Set banner dimension. width: %d, height: %d", width, height));
    }

    @Override
    public void setBannerAlignment(int horAlign, int verAlign) {
        if (LOG.isInfoEnabled())
            LOG.info(String.format("Set banner alignment. horAlign: %d, verAlign: %d", horAlign, verAlign));
    }

    @Override
    public void createBanner() {
        if (LOG.isInfoEnabled()) {
            LOG.info("Load banner");
        }
    }

    @Override
    public void cacheInterstitial() {
        if (LOG.isInfoEnabled()) {
            LOG.info("Load interstital");
        }
    }

    @Override
    public void showInterstitial() {
        if (LOG.isInfoEnabled())
            LOG.info("Show interstital");
    }

    /**
     * Always false, so callers waiting for a banner never see one ready.
     */
    @Override
    public boolean bannerReady() {
        return false;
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

    @Override
    public void stopBannerDownloading(boolean stopBanner) {
        if (LOG.isInfoEnabled())
            LOG.info(String.format("stopBannerDownloading: %b", stopBanner));
    }
}
