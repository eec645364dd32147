/*
 * Wraps the static Chartboost SDK for one ad location, driving it with activity lifecycle calls
 * and routing its interstitial callbacks to a MediationListener. The constructor starts and
 * configures the SDK. loadAd installs this adapter's delegate in the SDK, then either reports a
 * cached interstitial at once or requests one, and showAd displays it. The delegate's displayed,
 * clicked and destroyed flags are the shared state: invalidateAd sets destroyed and detaches the
 * delegate, after which every location-checked callback is ignored. Subclasses supply the delegate
 * and the timeout.
 */
package com.privito.sdk.mediation.chartboost;

import android.app.Activity;

import com.privito.sdk.Privito;
import com.privito.sdk.banner.NativeAdView;
import com.privito.sdk.mediation.AdapterStatus;
import com.belleria.sdk.mediation.InvalidConfigurationException;
import com.privito.sdk.mediation.MediationListener;
import com.privito.sdk.mediation.MediationLogger;
import com.privito.sdk.mediation.NetworkTimeout;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

public abstract class ChartboostMediationAdapter {
    protected final Activity activity;
    protected final MediationListener listener;
    protected final MediationLogger logger;

    protected final String location;
    protected final BaseChartboostDelegate delegate;

    /**
     * Every construction calls startWithAppId and onCreate again. These are static calls, so the
     * settings below act on SDK-wide state rather than on this adapter alone.
     */
    public ChartboostMediationAdapter(final Activity activity,
                                      final ChartboostConfig config,
                                      final BaseChartboostDelegate delegate,
                                      final MediationListener listener,
                                      final MediationLogger logger)
            throws InvalidConfigurationException {
        this.activity = activity;
        this.delegate = delegate;
        this.listener = listener;
        this.logger = logger;
        this.location = config.location;

        // Start Chartboost
        Chartboost.startWithAppId(activity, config.appId, config.appSignature);
        // With auto-caching off, an interstitial is fetched only when loadAd calls
        // cacheInterstitial.
        Chartboost.setAutoCacheAds(false);
        // Set the logging level
        Chartboost.setLoggingLevel(logger.isDebugMode() ? CBLogging.Level.ALL : CBLogging.Level.NONE);
        // Set the mediation configuration
        Chartboost.setMediation(Chartboost.CBMediation.CBMediationOther, Privito.sdkVersion());
        Chartboost.setImpressionsUseActivities(true);

        // Notify that the activity is on
        Chartboost.onCreate(activity);
    }

    public void onActivityPaused() {
        Chartboost.onPause(activity);
    }

    public void onActivityResumed() {
        Chartboost.onResume(activity);
    }

    /**
     * Tells the SDK first, then marks the delegate destroyed so late callbacks for this location
     * are dropped.
     */
    public void onActivityDestroyed() {
        Chartboost.onDestroy(activity);
        invalidateAd();
    }

    /**
     * The delegate is set before the cache check so that callbacks caused by cacheInterstitial
     * reach it. onStartLoad is sent before any outcome so the listener has the timeout first. If
     * the location already holds an interstitial, onBannerLoaded fires synchronously and no
     * request is made; otherwise the result arrives later through didCacheInterstitial or
     * didFailToLoadInterstitial.
     */
    public void loadAd() {
        Chartboost.setDelegate(delegate);
        Chartboost.onStart(activity);
        Chartboost.onResume(activity);
        listener.onStartLoad(getNetworkTimeout());
        if (Chartboost.hasInterstitial(location)) {
            listener.onBannerLoaded();
        } else {
            Chartboost.cacheInterstitial(location);
        }
    }

    /**
     * Invalidates first so that a load result arriving after the interruption is dropped, then
     * reports the given status as a failure.
     */
    public void interruptLoadAd(final AdapterStatus status) {
        invalidateAd();
        listener.onFailedToLoad(status);
    }

    /**
     * Resumes the SDK with the activity before showing; the delegate's shouldDisplayInterstitial
     * still answers false once this delegate has displayed an ad.
     */
    public void showAd() {
        Chartboost.onResume(activity);
        Chartboost.showInterstitial(location);
    }

    public void renderAdView(final NativeAdView adView) {
        // Throws on every call, because this adapter has no native view to render.
        throw new UnsupportedOperationException();
    }

    /**
     * Only the SDK's delegate slot is cleared. destroyed is never reset anywhere, so an
     * invalidated delegate stays inert. The log uses the delegate's hex hash code, matching the
     * callback logs.
     */
    public void invalidateAd() {
        delegate.logger.debug("Chartboost[" + Integer.toHexString(delegate.hashCode()) + "].setDestroyed(true)");
        delegate.destroyed = true;
        Chartboost.setDelegate(null);
    }

    protected abstract NetworkTimeout getNetworkTimeout();

    /**
     * Holds the state for one location. displayed becomes true on the first display and from then
     * on refuses further request and display approvals. clicked lets a click reach the listener
     * once per display.
     */
    protected static class BaseChartboostDelegate extends ChartboostDelegate {
        protected boolean displayed;
        protected boolean clicked;
        protected boolean destroyed;

        protected final MediationLogger logger;
        protected final MediationListener listener;
        protected final String location;

        protected BaseChartboostDelegate(final String location,
                                         final MediationListener listener,
                                         final MediationLogger logger) {
            this.logger = logger;
            this.listener = listener;
            this.location = location;
        }

        @Override
        public void didInitialize() {
            logger.debug("Chartboost[" + Integer.toHexString(hashCode()) + "].didInitialize()");
            super.didInitialize();
        }

        @Override
        public boolean shouldRequestInterstitial(final String location) {
            logger.debug("Chartboost[" + Integer.toHexString(hashCode())
                    + "].shouldRequestInterstitial(" + location + "):" + !displayed);
            return !displayed;
        }

        @Override
        public boolean shouldDisplayInterstitial(final String location) {
            logger.debug("Chartboost[" + Integer.toHexString(hashCode())
                    + "].shouldDisplayInterstitial(" + location + "):" + !displayed);
            return !displayed;
        }

        @Override
        public void didCacheInterstitial(final String location) {
            logger.debug("Chartboost[" + Integer.toHexString(hashCode())
                    + "].didCacheInterstitial(" + location + ")");
            // Callbacks for another location, or after invalidateAd, are only logged; the same
            // guard opens every location-based callback below.
            if (destroyed || !this.location.equals(location)) {
                logger.debug(String.format("Ad data not found for location: [%s] in [didCacheInterstitial]", location));
                return;
            }
            // A cache event after the ad has been shown is not reported as a new load.
            if (!displayed) {
                listener.onBannerLoaded();
            }
        }

        @Override
        public void didFailToLoadInterstitial(final String location, final CBError.CBImpressionError error) {
            logger.error("Chartboost[" + Integer.toHexString(hashCode())
                    + "].didFailToLoadInterstitial(" + location + ", " + error + ")");
            if (destroyed || !this.location.equals(location)) {
                logger.debug(String.format("Ad data not found for location: [%s] in [didFailToLoadInterstitial]", location));
                return;
            }
            // A failure after display is not reported as a load failure.
            if (!displayed) {
                listener.onFailedToLoad(AdapterStatus.ERROR);
            }
        }

        @Override
        public void didCloseInterstitial(final String location) {
            logger.debug("Chartboost[" + Integer.toHexString(hashCode())
                    + "].didCloseInterstitial(" + location + ")");
            if (destroyed || !this.location.equals(location)) {
                logger.debug(String.format("Ad data not found for location: [%s] in [didCloseInterstitial]", location));
                return;
            }
            listener.onBannerClose();
        }

        @Override
        public void didClickInterstitial(final String location) {
            logger.debug("Chartboost[" + Integer.toHexString(hashCode())
                    + "].didClickInterstitial(" + location + ")");
            if (destroyed || !this.location.equals(location)) {
                logger.debug(String.format("Ad data not found for location: [%s] in [didClickInterstitial]", location));
                return;
            }
            // Sends click and then close once; a repeat click is ignored until
            // didDisplayInterstitial resets clicked.
            if (!clicked) {
                clicked = true;
                listener.onBannerClicked();
                listener.onBannerClose();
            }
        }

        @Override
        public void didDisplayInterstitial(final String location) {
            logger.debug("Chartboost[" + Integer.toHexString(hashCode())
                    + "].didDisplayInterstitial(" + location + ")");
            if (destroyed || !this.location.equals(location)) {
                logger.debug(String.format("Ad data not found for location: [%s] in [didDisplayInterstitial]", location));
                return;
            }

            // onBannerShow fires before the flags change. Setting displayed then makes both
            // should-callbacks answer false, and clearing clicked lets the next click count.
            listener.onBannerShow();

            displayed = true;
            clicked = false;
        }

        @Override
        public void didFailToRecordClick(final String uri, final CBError.CBClickError error) {
            logger.error("Chartboost[" + Integer.toHexString(hashCode())
                    + "].didFailToRecordClick(" + uri + ", " + error + ")");
            super.didFailToRecordClick(uri, error);
        }
    }
}
