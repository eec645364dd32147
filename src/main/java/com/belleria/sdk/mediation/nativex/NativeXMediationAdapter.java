/*
 * Connects the MonetizationManager SDK to the MediationAdapter contract. The constructor reads
 * app_id and placement from the server parameters and fails at once if either is empty; otherwise
 * it opens a session whose failure is turned into onFailedToLoad(ERROR). loadAd either reports an
 * ad that is already ready or starts a fetch, and the fetch's events are translated into listener
 * calls by onAdEventListener. showAd then displays the ready ad for the same placement. isNotified
 * is reset by every loadAd, so at most one loaded callback comes from each fetch even when the SDK
 * repeats FETCHED.
 */
package com.belleria.sdk.mediation.nativex;

import android.app.Activity;
import android.text.TextUtils;

import com.belleria.sdk.mediation.InvalidConfigurationException;
import com.belleria.sdk.mediation.MediationAdapter;
import com.belleria.sdk.mediation.MediationListener;
import com.belleria.sdk.mediation.MediationLogger;
import com.belleria.sdk.mediation.NetworkTimeout;
import com.belleria.sdk.mediation.ResponseStatus;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.listeners.SessionListener;
import com.nativex.monetization.mraid.AdInfo;

import java.util.Map;

public class NativeXMediationAdapter implements MediationAdapter {
    private final String appId;
    private final String placement;
    private final Activity activity;
    private final MediationLogger mediationLogger;
    private final MediationListener mediationListener;
    private boolean isNotified; // Listener call  once between [fetch - show] process

    public NativeXMediationAdapter(final Activity activity,
                                   final Map<String, String> serverParameters,
                                   final MediationListener mediationListener,
                                   final MediationLogger mediationLogger) throws InvalidConfigurationException {

        this.mediationLogger = mediationLogger;
        // A null serverParameters map makes the Builder's get call throw NullPointerException.
        // Missing keys only leave the fields null, and isValid rejects that.
        final Args args = Args.parse(serverParameters);
        if (args.isValid()) {
            this.activity = activity;
            this.mediationListener = mediationListener;
            this.appId = args.appId;
            this.placement = args.placement;
            MonetizationManager.update(activity);
            // sessionListener is a field initializer, so it is already set when the constructor
            // body runs this line. A failed session reaches the listener through interruptLoadAd.
            MonetizationManager.createSession(activity.getApplicationContext(), appId, sessionListener);
            MonetizationManager.enableLogging(this.mediationLogger.isDebugMode()); // log enable for debug
        } else {
            // app_id is checked first, so when both values are missing the message names app_id;
            // for example {placement=main} gives "app_id=[null]".
            if (TextUtils.isEmpty(args.appId)) {
                throw new InvalidConfigurationException(String.format("Illegal parameter value %s=[%s]", Args.Param.appId.key(), args.appId));
            }
            throw new InvalidConfigurationException(String.format("Illegal parameter value %s=[%s]", Args.Param.placement.key(), args.placement));
        }
    }

    /**
     * Only the success flag is inspected; result and message are ignored, and a successful session
     * produces no callback.
     */
    private SessionListener sessionListener = new SessionListener() {
        @Override
        public void createSessionCompleted(boolean success, boolean result, String message) {
            if(!success) {
                interruptLoadAd(ResponseStatus.ERROR);
            }
        }
    };

    /**
     * Translates SDK ad events into listener calls for the fetch started in loadAd. Events with no
     * case here produce no callback.
     */
    private OnAdEventV2 onAdEventListener = new OnAdEventV2() {
        @Override
        public void onEvent(com.nativex.monetization.enums.AdEvent event, AdInfo adInfo, String placementName) {
            switch (event) {
                case FETCHED:
                    // Multi call issue
                    if(!isNotified) {
                        mediationListener.onBannerLoaded();
                        isNotified = true;
                    }
                    break;
                case DISPLAYED:
                    mediationListener.onBannerShow();
                    break;
                case DISMISSED:
                    mediationListener.onBannerClose();
                    break;
                // Leaving the app is the only event that is reported as a click.
                case USER_NAVIGATES_OUT_OF_APP:
                    mediationListener.onBannerClicked();
                    break;
                case VIDEO_COMPLETED:
                    mediationListener.onVideoComplete();
                    break;
                // "No ad" is reported as EMPTY, kept apart from the ERROR case below.
                case NO_AD:
                    mediationListener.onFailedToLoad(ResponseStatus.EMPTY);
                    break;
                case ERROR:
                    mediationListener.onFailedToLoad(ResponseStatus.ERROR);
                    break;
                default:
                    break;
            }
        }
    };

    // Lifecycle

    @Override
    public void onActivityPaused() { }

    @Override
    public void onActivityResumed() {
        // Each resume opens a session again with the same listener, so a failed session at this
        // point also ends up as onFailedToLoad(ERROR).
        MonetizationManager.createSession(activity.getApplicationContext(), appId, sessionListener);
    }

    @Override
    public void onActivityDestroyed() { }

    /*
     Actions
    */

    @Override
    public void showAd() {
        // If nothing is ready, only an error is logged; the listener is not called, so the caller
        // gets no show or failure event.
        if (MonetizationManager.isAdReady(placement)) {
            MonetizationManager.showReadyAd(activity, placement, null);
        } else {
            mediationLogger.error(String.format("NativeX cann't find Ad for showing [%s]", placement));
        }
    }

    @Override
    public void loadAd() {
        // The reset comes first, so every load path starts with a fresh single-notification guard.
        isNotified = false;
        if (MonetizationManager.isInitialized()) {
            // An ad already cached for this placement is reported at once without a fetch;
            // isNotified stays false on this path.
            if (MonetizationManager.isAdReady(placement)) {
                mediationListener.onBannerLoaded();
            } else {
                // The listener is told about the start, with the video timeout, before the fetch
                // begins, so that a timeout can be started.
                mediationListener.onStartLoad(NetworkTimeout.VIDEO);
                MonetizationManager.fetchAd(activity, placement, onAdEventListener);
            }
        }
        else {
            // When the SDK is not initialized, the request is reported to the listener as failed.
            mediationLogger.error("NativeX don't find Ad already");
            // The load ends here with ERROR and no fetch is made.
            mediationListener.onFailedToLoad(ResponseStatus.ERROR);
        }
    }

    @Override
    public void interruptLoadAd(final ResponseStatus responseStatus) {
        // Only forwards the status; nothing is cancelled in the SDK. The session listener uses it
        // for failed sessions.
        mediationListener.onFailedToLoad(responseStatus);
    }

    /*
     Args
    */

    private static final class Args {

        private final String appId;
        private final String placement;

        private Args(final String appId, final String placement) {
            this.appId = appId;
            this.placement = placement;
        }

        /**
         * TextUtils.isEmpty treats null and "" the same way, so both values must be present and
         * non-empty.
         */
        private boolean isValid() {
            return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(placement);
        }

        public static Args parse(final Map<String, String> serverParameters) {
            final Args.Builder builder = new Args.Builder(serverParameters);
            return new Args(builder.appId, builder.placement);
        }

        private static final class Builder {

            private String appId;
            private String placement;

            private Builder(final Map<String, String> serverParameters) {
                this.appId = serverParameters.get(Param.appId.key());
                this.placement = serverParameters.get(Param.placement.key());
            }
        }

        /**
         * Maps each argument to its server-parameter key; the constructor also uses key() to build
         * its error messages.
         */
        public enum Param {
            appId("app_id"),
            placement("placement");

            private final String key;

            Param(final String key) {
                this.key = key;
            }

            public String key() {
                return key;
            }
        }
    }
}
