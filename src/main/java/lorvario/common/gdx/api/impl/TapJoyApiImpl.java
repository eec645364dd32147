/*
 * Default banner-ad base whose methods only write debug log lines and whose bannerReady always
 * reports false, leaving real ad handling to subclasses.
 */
package lorvario.common.gdx.api.impl;

import lorvario.common.gdx.api.TapJoyApi;

public abstract class TapJoyApiImpl extends AbstractApi implements
        TapJoyApi {

    @Override
    public void showBanner() {
        if (log.isDebugEnabled()) {
            log.debug("show banner");
        }
    }

    @Override
    public void hideBanner() {
        if (log.isDebugEnabled()) {
            log.debug("hide banner");
        }
    }

    @Override
    public void setBannerDimension(int width, int height) {
        // The debug check comes first so that String.format is not run when debug logging is off.
        if (log.isDebugEnabled()) {
            log.debug(String.format("Set banner dimension. width: %d, height: %d", width, height));
        }
    }

    @Override
    public void setBannerAlignment(int horAlign, int verAlign) {
        if (log.isDebugEnabled()) {
            log.debug(String.format("Set banner alignment. horAlign: %d, verAlign: %d", horAlign, verAlign));
        }

    }

    @Override
    public void createBanner() {
        if (log.isDebugEnabled()) {
            log.debug("Load banner");
        }
    }

    @Override
    public boolean bannerReady() {
        // Callers waiting for a banner never see one ready unless a subclass overrides this.
        return false;
    }

    @Override
    public void stopBannerDownloading(boolean stop) {
        if (log.isDebugEnabled()) {
            log.debug(String.format("stopBannerDownloading: %b", stop));
        }
    }
}
