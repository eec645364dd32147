/*
 * Connects one NativeX placement to a MediationListener for fullscreen and video ads. The
 * constructor checks the app_id and placement server parameters, then starts an SDK session.
 * loadAd reports a cached ad, starts a fetch, or, while the SDK is not initialized, sets
 * loadPending so the session callback replays it. SDK ad events reach adEventListener and become
 * listener calls, and every activity resume starts a new session.
 */
package com.privito.sdk.mediation.nativex;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.privito.sdk.banner.NativeAdView;
import com.privito.sdk.mediation.AdapterStatus;
import com.privito.sdk.mediation.FullscreenMediationAdapter;
import com.belleria.sdk.mediation.InvalidConfigurationException;
import com.privito.sdk.mediation.MediationListener;
import com.privito.sdk.mediation.MediationLogger;
import com.privito.sdk.mediation.NetworkTimeout;
import com.privito.sdk.mediation.VideoMediationAdapter;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.listeners.SessionListener;
import com.nativex.monetization.mraid.AdInfo;

import java.util.Map;

public class NativeXMediationAdapter implements FullscreenMediationAdapter, VideoMediationAdapter {

    @NonNull
    private final Activity activity;
    @NonNull
    private final MediationListener listener;
    @NonNull
    private final String appId;
    @NonNull
    private final String placement;
    @NonNull
    private final MediationLogger logger;

    /**
     * Whether a FETCHED event has already been reported for the current loadAd.
     */
    private boolean adFetched;

    /**
     * Set when loadAd arrives before the SDK is initialized, so a successful session repeats it.
     */
    private boolean loadPending;

    public NativeXMediationAdapter(@NonNull Activity activity, @NonNull Map<String, String> serverParameters, @NonNull MediationListener listener, @NonNull MediationLogger logger) throws InvalidConfigurationException {
        this.logger = logger;
        // Read params
        final Params.ParamsReader paramsReader = new Params.ParamsReader(serverParameters);
        // TextUtils.isEmpty rejects both null and zero-length values, so a map without a
        // "placement" key fails with the message Illegal parameter value placement=[null].
        if (TextUtils.isEmpty(paramsReader.appId)) {
            throw new InvalidConfigurationException(String.format("Illegal parameter value %s=[%s]", "app_id", paramsReader.appId));
        }
        if (TextUtils.isEmpty(paramsReader.placement)) {
            throw new InvalidConfigurationException(String.format("Illegal parameter value %s=[%s]", "placement", paramsReader.placement));
        }
        final Params params = new Params(paramsReader.appId, paramsReader.placement);
        // save/init
        this.activity = activity;
        this.listener = listener;
        this.appId = params.appId;
        this.placement = params.placement;
        // init
        MonetizationManager.update(activity);
        // The checks above throw before any SDK call, so a bad configuration never starts a
        // session; sessionListener is already set here because field initializers run before the
        // constructor body.
        MonetizationManager.createSession(activity.getApplicationContext(), appId, sessionListener);
        MonetizationManager.enableLogging(logger.isDebugMode());
    }

    @Override
    public void onActivityPaused() {
    }

    @Override
    public void onActivityResumed() {
        // Each resume asks for a new session; a successful callback then replays a load left
        // pending while the SDK was not initialized.
        MonetizationManager.createSession(activity.getApplicationContext(), appId, sessionListener);
    }

    @Override
    public void onActivityDestroyed() {
    }

    @Override
    public void loadAd() {
        adFetched = false;
        // Before the SDK is initialized, the request is logged and kept until the session is
        // created.
        if (MonetizationManager.isInitialized()) {
            // A placement that is already ready is reported loaded at once, without a fetch or a
            // timeout being started.
            if (MonetizationManager.isAdReady(placement)) {
                // Ad already cached
                listener.onBannerLoaded();
            } else {
                // The VIDEO timeout is started before the fetch, and the result arrives later
                // through adEventListener.
                listener.onStartLoad(NetworkTimeout.VIDEO);
                // Load
                MonetizationManager.fetchAd(activity, placement, adEventListener);
            }
        } else {
            logger.error("NativeX don't find Ad already");
            // The load is remembered rather than failed; sessionListener clears this flag and
            // calls loadAd again once a session succeeds.
            loadPending = true;
        }
    }

    @Override
    public void interruptLoadAd(@NonNull AdapterStatus status) {
        listener.onFailedToLoad(status);
    }

    @Override
    public void showAd() {
        // No fetch is started here; when the placement is not ready, the call only logs an error
        // and the listener is not told.
        if (MonetizationManager.isAdReady(placement)) {
            MonetizationManager.showReadyAd(activity, placement, null);
        } else {
            logger.error(String.format("NativeX cann't find Ad for showing [%s]", placement));
        }
    }

    @Override
    public void renderAdView(NativeAdView view) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void invalidateAd() {
    }

    private final SessionListener sessionListener = new SessionListener() {
        @Override
        public void createSessionCompleted(boolean success, boolean isOfferwallEnabled, String sessionId) {
            if (!success) {
                // Failure is reported. A successful session repeats a load that was kept waiting.
                loadPending = false;
                interruptLoadAd(AdapterStatus.ERROR);
            } else if (loadPending) {
                // The flag is cleared before loadAd, because loadAd sets it again if the SDK still
                // reports not initialized.
                loadPending = false;
                loadAd();
            }
        }
    };
    private final OnAdEventV2 adEventListener = new OnAdEventV2() {
        @Override
        public void onEvent(AdEvent adEvent, AdInfo adInfo, String message) {
            // Each handled case makes one listener call and returns; NO_AD and ERROR become load
            // failures with EMPTY and ERROR status, and any other event falls to default and is
            // ignored.
            switch (adEvent) {
                case DISMISSED: {
                    listener.onBannerClose();
                } return;
                case DISPLAYED: {
                    listener.onBannerShow();
                } return;
                case VIDEO_COMPLETED: {
                    listener.onVideoComplete();
                } return;
                case USER_NAVIGATES_OUT_OF_APP: {
                    listener.onBannerClicked();
                } return;
                case FETCHED: {
                    // Example: after one loadAd two FETCHED events arrive; the first reports
                    // loaded and sets the flag, the second is ignored until the next loadAd clears
                    // it.
                    if (!adFetched) {
                        listener.onBannerLoaded();
                        adFetched = true;
                    }
                } return;
                case NO_AD: {
                    listener.onFailedToLoad(AdapterStatus.EMPTY);
                } return;
                case ERROR: {
                    listener.onFailedToLoad(AdapterStatus.ERROR);
                } return;
                default:
                    break;
            }
        }
    };

    private static final class Params {
        @NonNull
        private final String appId;
        @NonNull
        private final String placement;

        private Params(@NonNull String appId, @NonNull String placement) {
            this.appId = appId;
            this.placement = placement;
        }

        /**
         * Reads the raw values with Map.get, so absent keys become null and are checked by the
         * constructor before Params is built.
         */
        private static final class ParamsReader {
            @Nullable
            private final String appId;
            @Nullable
            private final String placement;

            private ParamsReader(@NonNull Map<String, String> serverExtras) {
                this.appId = serverExtras.get("app_id");
                this.placement = serverExtras.get("placement");
            }
        }
    }
}
