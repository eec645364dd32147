package com.telrilin.bikes.api.ads;

/**
 * A banner network hook for AdManager. The network side supplies createBanner, isBannerCreated,
 * showBanner, hideBanner and stopBannerDownloading; AdManager drives it through load, isReady,
 * show, hide and refresh. show and hide only record the wanted state, and refresh applies it.
 */
public abstract class BannerAd {
    /** createBanner has been asked for; it is asked once, since AdManager loads on every update. */
    private boolean requested;
    /** The state AdManager wants, applied by refresh. */
    private boolean visible;

    /** Instantiates the banner and adds it to the screen, hidden. */
    public abstract void createBanner();

    /** Whether the banner exists and so can be shown. */
    public abstract boolean isBannerCreated();

    public abstract void showBanner();

    public abstract void hideBanner();

    public abstract void stopBannerDownloading();

    public void load() {
        if (!requested) {
            requested = true;
            createBanner();
        }
    }

    public boolean isReady() {
        return isBannerCreated();
    }

    public void show() {
        visible = true;
    }

    public void hide() {
        visible = false;
    }

    /** Applies the wanted state to a created banner; a hidden banner stops fetching ads. */
    public void refresh() {
        if (!isBannerCreated()) {
            return;
        }
        if (visible) {
            showBanner();
        } else {
            hideBanner();
            stopBannerDownloading();
        }
    }
}
