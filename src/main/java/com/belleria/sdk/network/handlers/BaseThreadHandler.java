/*
 * Runs ad loading and server reporting as numbered messages on this handler's looper thread, and
 * keeps the state those messages share: the current config, banner state, intervals and the active
 * mediation controller. Message 1 checks the handshake, fetches a mediation response and builds a
 * controller whose adapter loads on the UI thread. The inner listener gets the adapter events,
 * updates state, notifies the app callback and posts report messages 2 to 5, reset message 6 and
 * timeout message 7 back here. When an adapter fails, the listener tries the next mediation
 * command before it reports failure. Subclasses supply the listener and add their own showing or
 * refresh rules.
 */
package com.belleria.sdk.network.handlers;

import android.app.Activity;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.belleria.sdk.banner.BannerConfig;
import com.belleria.sdk.banner.BannerState;
import com.belleria.sdk.banner.CommandType;
import com.belleria.sdk.banner.HandshakeStorage;
import com.belleria.sdk.banner.MediationAdapterController;
import com.belleria.sdk.banner.MediationCommand;
import com.belleria.sdk.device.DeviceUtils;
import com.belleria.sdk.listeners.AdEventCallback;
import com.belleria.sdk.mediation.InvalidConfigurationException;
import com.belleria.sdk.mediation.NetworkTimeout;
import com.belleria.sdk.mediation.ResponseStatus;
import com.belleria.sdk.network.NetworkUtils;
import com.belleria.sdk.network.ServerException;
import com.belleria.sdk.network.parsers.ClickResponse;
import com.belleria.sdk.network.parsers.ExternalReportResponse;
import com.belleria.sdk.network.parsers.ImpressionResponse;
import com.belleria.sdk.network.parsers.MediationResponse;
import com.belleria.sdk.network.parsers.ResponseParsingException;
import com.belleria.sdk.network.parsers.VideoReportResponse;
import com.belleria.sdk.user.UserData;
import com.belleria.sdk.user.UserDataStorage;
import com.belleria.sdk.utils.BelleriaLogger;
import com.belleria.sdk.utils.ResponseStatusConvertUtils;

/**
 * Base handler for ad loading and reporting messages
 */
public abstract class BaseThreadHandler extends Handler {

    protected final Activity activity;
    protected final ViewGroup viewGroup;
    protected final AdEventCallback eventCallback;
    protected final MediationAdapterController.Listener innerListener;

    /**
     * Config of the last load request that carried one. Reports 2 to 5 and the standard subclass's
     * auto-refresh reload use it, and the reports skip the server call while it is null.
     */
    protected BannerConfig bannerConfig;

    /**
     * Lifecycle state, written through setBannerState, which logs each change; it stays null until
     * the first transition.
     */
    protected BannerState bannerState;

    /**
     * Set true only when an adapter reports a loaded banner, and cleared on a failed load or a
     * show; the interstitial subclass checks it before a delayed show.
     */
    protected boolean isBannerReady;

    /**
     * Both intervals are in seconds and come from the last OK mediation response; the refresh
     * interval starts at -1, meaning no value has been received yet.
     */
    protected int refreshInterval = -1;
    protected int delayInterval;

    /**
     * Derived from the last OK response: true only when its refresh interval is above zero, so a
     * value of 0 turns auto refresh off.
     */
    protected boolean isAutoRefreshEnable = true;

    /**
     * Wall-clock time at which the last load request passed its config check; the interstitial
     * subclass counts its show delay from here.
     */
    protected long startLoading;

    /**
     * Controller whose adapter is loading or loaded. It is replaced on each load and on each
     * fallback to the next command, and set to null on a click, so every user checks it for null.
     */
    protected MediationAdapterController mediationAdapterController;

    /**
     * The listener is built through the abstract factory while this constructor runs, so a
     * subclass override runs before the subclass's own constructor body; the shown overrides only
     * create an inner listener object.
     */
    protected BaseThreadHandler(Looper looper, Activity activity, ViewGroup viewGroup, AdEventCallback eventCallback) {
        super(looper);
        this.activity = activity;
        this.viewGroup = viewGroup;
        this.eventCallback = eventCallback;
        innerListener = getCustomInnerListener();
    }

    /**
     * When one of the activities is paused
     */
    public void onActivityPaused() {
        // Forwards the pause only when a controller exists, so nothing happens before a load or
        // after a click. Subclasses may extend this method, while resume and destroy are final.
        if (mediationAdapterController != null) {
            mediationAdapterController.onActivityPaused();
        }
    }

    /**
     * When one of the activities is resumed
     */
    public final void onActivityResumed() {
        if (mediationAdapterController != null) {
            mediationAdapterController.onActivityResumed();
        }
    }

    /**
     * When one of the activities is destroyed
     */
    public final void onActivityDestroyed() {
        if (mediationAdapterController != null) {
            mediationAdapterController.onActivityDestroyed();
        }
    }

    /**
     * Show current banner
     */
    public final void showAd() {
        // Does nothing before a successful load, or after a click has cleared the controller.
        if (mediationAdapterController != null) {
            mediationAdapterController.showAd();
        }
    }

    /**
     * Check is auto refresh enabled banner
     *
     * @return true if auto refresh enabled, and otherwise
     */
    public final boolean isAutoRefreshEnable() {
        return isAutoRefreshEnable;
    }

    /**
     * Getter for banner state
     */
    public final BannerState getBannerState() {
        return bannerState;
    }

    /**
     * Set new state of banner
     *
     * @param bannerState new state
     */
    public final void setBannerState(final BannerState bannerState) {
        // bannerState must not be null, because the log line reads its name.
        this.bannerState = bannerState;
        BelleriaLogger.debug("Banner in " + bannerState.name() + " state");
    }

    @Override
    public void handleMessage(Message msg) {
        BelleriaLogger.debug(getLooper().getThread().getId() + " handleMessage: " + msg.toString() + ", when: " + msg.getWhen());
        // Each code is one step of the load and report cycle; any code not listed here is ignored.
        switch (msg.what) {
            case 1: { // load mediation
                final BannerConfig config = (BannerConfig) msg.obj;
                // A load without a config is dropped, and the previous config and controller stay
                // as they were.
                if (config == null) {
                    BelleriaLogger.warn("Trying to load banner without configuration");
                    break;
                }
                bannerConfig = config;
                // A new load supersedes any timeout still pending for the previous controller.
                removeMessages(7);
                // Taken before the handshake and mediation calls, so the interstitial show delay
                // includes their network time.
                startLoading = System.currentTimeMillis();
                // A failed handshake check ends the load through loadMediationFailure, which
                // resets the state and tells the app; the standard subclass also schedules its
                // next refresh there.
                if (!checkHandshake(config)) {
                    BelleriaLogger.debug("Received not OK response from server");
                    //handshake isn't ok
                    loadMediationFailure();
                    break;
                }
                try {
                    // The network call runs on this handler's looper thread. Any exception from
                    // it, or from building the controller, reaches the catch below and counts as a
                    // failed load.
                    final MediationResponse mediation = NetworkUtils
                            .getInstance().getMediation(activity, config);
                    BelleriaLogger.warn("Mediation response status is: " + mediation.getStatus());
                    switch (mediation.getStatus()) {
                        case OK: {
                            // Intervals are updated only on an OK response, so a failed response
                            // keeps the values from the last good one.
                            delayInterval = mediation.getDelayInterval();
                            refreshInterval = mediation.getRefreshInterval();
                            isAutoRefreshEnable = refreshInterval > 0;
                            final UserData userData = UserDataStorage.getInstance().getUserData();
                            final Location location = DeviceUtils.getLocation(activity);
                            // The controller gets this response's commands and the shared inner
                            // listener, so its adapter events come back to this handler.
                            final MediationAdapterController controller =
                                    new MediationAdapterController(0, mediation.getMediationCommands(),
                                            innerListener, activity, viewGroup, config, userData, location);
                            mediationAdapterController = controller;

                            // Adapters load on the UI thread. The runnable loads the controller
                            // made here, even if a UI-thread callback changes the field first.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    controller.loadAd();
                                }
                            });
                            break;
                        }
                        // Any status other than OK, including EMPTY, is treated as a failed load.
                        default:
                            loadMediationFailure();
                    }
                } catch (Exception ex) {
                    BelleriaLogger.error("Exception in mediation response", ex);
                    loadMediationFailure();
                }
                break;
            }
            case 2: { // impression report
                MediationCommand command = (MediationCommand) msg.obj;
                // With no config, nothing is sent, but the state still moves to IMPRESSION below.
                if (bannerConfig != null) {

                    if (!checkHandshake(bannerConfig)) {
                        BelleriaLogger.error("Failed to register impression!", new ServerException("Haven't handshake key for impression"));
                    } else {
                        try {
                            ImpressionResponse response = NetworkUtils.getInstance().impression(activity,
                                    bannerConfig,
                                    command.getAdNetworkId(),
                                    command.getMediationToken());
                            // An ERROR status is turned into a parsing exception so the same catch
                            // logs it as it does a malformed response; any other status counts as
                            // success.
                            if (response.getStatus() == ResponseStatus.ERROR) {
                                throw new ResponseParsingException("Error response received from server with message: "
                                        + response.getMessage());
                            }
                        } catch (ServerException e) {
                            BelleriaLogger.error("Failed to register impression!", e);
                        } catch (ResponseParsingException e) {
                            BelleriaLogger.error("Data Storage exception in impression response", e);
                        }
                    }
                }
                // The state is set whether or not the report reached the server.
                setBannerState(BannerState.IMPRESSION);
                break;
            }
            case 3: { // click report
                MediationCommand command = (MediationCommand) msg.obj;
                // Same flow as the impression report; the state becomes CLICK even when no report
                // is sent.
                if (bannerConfig != null) {
                    if (!checkHandshake(bannerConfig)) {
                        BelleriaLogger.error("Failed to register click!", new ServerException("Havn't handshake key for click"));
                    } else {
                        try {
                            final ClickResponse response = NetworkUtils.getInstance().click(activity,
                                    bannerConfig,
                                    command.getAdNetworkId(),
                                    command.getMediationToken());
                            if (response.getStatus() == ResponseStatus.ERROR) {
                                throw new ResponseParsingException("Error response received from server with message: "
                                        + response.getMessage());
                            }
                        } catch (ServerException e) {
                            BelleriaLogger.error("Failed to register click!", e);
                        } catch (ResponseParsingException e) {
                            BelleriaLogger.error("Data Storage exception in click response", e);
                        }
                    }
                }
                setBannerState(BannerState.CLICK);
                break;
            }
            case 4: { // external report, arg1 holds the load result
                final MediationCommand command = (MediationCommand) msg.obj;
                // arg1 is 0 for a loaded ad, or for a failed one the value produced by
                // ResponseStatusConvertUtils.
                int statusResult = msg.arg1;
                if (bannerConfig != null) {
                    if (!checkHandshake(bannerConfig)) {
                        BelleriaLogger.error("Failed to register external report!",
                                new ServerException("Haven't handshake key for external report"));
                    } else {
                        ResponseStatus responseStatus = ResponseStatus.ERROR;
                        // Codes 0, 1 and 2 map to OK, ERROR and EMPTY; any other code keeps the
                        // ERROR default, so a code of 5 is sent as ERROR.
                        switch (statusResult) {
                            case 0:
                                responseStatus = ResponseStatus.OK;
                                break;
                            case 1:
                                responseStatus = ResponseStatus.ERROR;
                                break;
                            case 2:
                                responseStatus = ResponseStatus.EMPTY;
                                break;
                        }
                        try {
                            // The status is sent as its enum name, for example OK.
                            final ExternalReportResponse response = NetworkUtils.getInstance().externalReport(activity,
                                    bannerConfig,
                                    command.getAdNetworkId(),
                                    command.getMediationToken(),
                                    responseStatus.name());
                            if (response.getStatus() == ResponseStatus.ERROR) {
                                throw new ResponseParsingException("Error response received from server with message: "
                                        + response.getMessage());
                            }
                        } catch (ServerException e) {
                            BelleriaLogger.error("Failed to register external report!", e);
                        } catch (ResponseParsingException e) {
                            BelleriaLogger.error("Data Storage exception in external report response", e);
                        }
                    }
                }

                // Only the success code marks the banner LOADED; a failure report leaves the state
                // the listener already set.
                if (msg.arg1 == 0) {
                    setBannerState(BannerState.LOADED);
                }
                break;
            }
            case 5: { // video report
                MediationCommand command = (MediationCommand) msg.obj;
                // Same pattern as the other reports, but no state is changed here; onVideoComplete
                // has already set INITIAL.
                if (bannerConfig != null) {
                    if (!checkHandshake(bannerConfig)) {
                        BelleriaLogger.error("Failed to register video report!", new ServerException("Haven't handshake key for external report."));
                    } else {
                        try {
                            VideoReportResponse response = NetworkUtils.getInstance().videoReport(activity,
                                    bannerConfig,
                                    command.getAdNetworkId(),
                                    command.getMediationToken());
                            if (response.getStatus() == ResponseStatus.ERROR) {
                                throw new ResponseParsingException("Error response received from server with message: "
                                        + response.getMessage());
                            }
                        } catch (ServerException e) {
                            BelleriaLogger.error("Failed to register video report!", e);
                        } catch (ResponseParsingException e) {
                            BelleriaLogger.error("Data Storage exception in video report response", e);
                        }
                    }
                }

                break;
            }
            case 6: { // reset state
                setBannerState(BannerState.INITIAL);
                break;
            }
            case 7: { // load timeout
                // The field is read once into a local, so the UI-thread runnable interrupts the
                // controller that was current when the timeout fired, even if the field changes
                // before the runnable runs.
                final MediationAdapterController controller = mediationAdapterController;
                // A null controller, for example after a click, means there is nothing to
                // interrupt.
                if (controller != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            controller.interruptLoadAd();
                        }
                    });
                }
                break;
            }
        }
    }

    /**
     * When mediation adapters was not success
     */
    protected void loadMediationFailure() {
        // The state is cleared before the app is told, so a callback that reads the state sees
        // INITIAL.
        setBannerState(BannerState.INITIAL);
        if (eventCallback != null) {
            eventCallback.onAdFailed(ResponseStatus.ERROR);
        }
    }

    /**
     * Custom realization inner listener for threads
     *
     * @return impl listener for mediation adapters commands
     */
    protected abstract MediationAdapterController.Listener getCustomInnerListener();

    /**
     * Check handshake, requesting a new one if it is expired
     *
     * @param bannerConfig banner config
     * @return true if handshake is valid and do not disturb isn't set, and otherwise
     */
    private boolean checkHandshake(BannerConfig bannerConfig) {
        boolean result = false;
        String adPlaceId = bannerConfig.getId();
        HandshakeStorage storage = HandshakeStorage.getInstance();
        // The server is asked for a handshake only when the stored one has expired. A non-OK reply
        // returns false at once. On a server or parse error, the state is reset and the stored
        // values decide the result.
        if (storage.isHandshakeExpired(adPlaceId)) {
            try {
                if (NetworkUtils.getInstance().getHandshake(activity, bannerConfig).getStatus() != ResponseStatus.OK) {
                    return false;
                }
            } catch (ServerException | ResponseParsingException e) {
                setBannerState(BannerState.INITIAL);
            }
        }
        // Storage is read again after any request, so the result reflects what was just stored; a
        // do-not-disturb flag on the ad place also gives false.
        if (!storage.isHandshakeExpired(adPlaceId) && !storage.isDoNotDisturb(adPlaceId)) {
            result = true;
        }
        return result;
    }

    /**
     * Common inner listener
     */
    protected abstract class CustomInnerListener implements MediationAdapterController.Listener {

        /**
         * Each adapter start schedules message 7 after that network's timeout. The loaded and
         * failed callbacks cancel every pending 7, so only a load that never reports back gets
         * interrupted.
         */
        @Override
        public final void onStartLoad(MediationCommand mediationCommand, NetworkTimeout networkTimeout) {
            BelleriaLogger.info(String.format("Ad from [%s] network is start load", mediationCommand.getAdNetworkId()));
            BelleriaLogger.debug("With token: " + mediationCommand.getMediationToken());
            // schedule load timeout
            sendMessageDelayed(obtainMessage(7), networkTimeout.delayMillis);
        }

        @Override
        public void onBannerLoaded(MediationCommand mediationCommand) {
            BelleriaLogger.info(String.format("Ad from [%s] network is loaded", mediationCommand.getAdNetworkId()));
            BelleriaLogger.debug("With token: " + mediationCommand.getMediationToken());
            // Cancels the load timeout that onStartLoad scheduled.
            removeMessages(7);
            isBannerReady = true;
            setBannerState(BannerState.LOADED);
            if (eventCallback != null) {
                eventCallback.onAdLoaded();
            }
            // Only client-side ads are reported back to the server, with arg1 set to 0 for
            // success.
            if (mediationCommand.getType() == CommandType.GET_CLIENT_AD) {
                sendMessage(obtainMessage(4, 0, 0, mediationCommand));
            }
        }

        @Override
        public void onFailedToLoad(final MediationCommand mediationCommand, ResponseStatus responseStatus) {
            BelleriaLogger.info(String.format("Ad from [%s] network is failed to load", mediationCommand.getAdNetworkId()));
            BelleriaLogger.debug("With status: " + responseStatus + ", with token: " + mediationCommand.getMediationToken());
            removeMessages(7);
            // Readiness and state are reset before the fallback, so the next adapter starts from
            // INITIAL.
            isBannerReady = false;
            setBannerState(BannerState.INITIAL);
            if (mediationCommand.getType() == CommandType.GET_CLIENT_AD) {
                // The status becomes the numeric code that message 4 maps back to a status.
                int result = ResponseStatusConvertUtils.valueOf(responseStatus);
                sendMessage(obtainMessage(4, result, 0, mediationCommand));
            }
            // Falls back to the next command of the same response. The new controller replaces the
            // field before its adapter loads on the UI thread, so later timeouts and lifecycle
            // calls reach it.
            if (mediationAdapterController != null && mediationAdapterController.hasNextMediationCommand()) {
                try {
                    final MediationAdapterController next = mediationAdapterController.nextMediationCommand();
                    mediationAdapterController = next;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            next.loadAd();
                        }
                    });
                } catch (InvalidConfigurationException e) {
                    BelleriaLogger.error("Exception in mediation response", e);
                    if (eventCallback != null) {
                        eventCallback.onAdFailed(ResponseStatus.ERROR);
                    }
                }
            } else {
                if (eventCallback != null) {
                    eventCallback.onAdFailed(ResponseStatus.ERROR);
                }
            }
        }

        @Override
        public void onBannerShow(MediationCommand mediationCommand) {
            BelleriaLogger.info(String.format("Ad from [%s] network is shown", mediationCommand.getAdNetworkId()));
            BelleriaLogger.debug("With token: " + mediationCommand.getMediationToken());
            // A shown banner is no longer ready, so a pending delayed show in the interstitial
            // subclass will not show it again.
            isBannerReady = false;
            setBannerState(BannerState.IMPRESSION);
            if (eventCallback != null) {
                eventCallback.onAdOpened();
            }
            // The impression report runs later on the handler thread and sets IMPRESSION once
            // more.
            sendMessage(obtainMessage(2, mediationCommand));
        }

        @Override
        public final void onBannerClicked(MediationCommand mediationCommand) {
            BelleriaLogger.info(String.format("Ad from [%s] network is clicked", mediationCommand.getAdNetworkId()));
            BelleriaLogger.debug("With token: " + mediationCommand.getMediationToken());
            // Clearing the controller turns showAd, the lifecycle forwarding and the timeout into
            // no-ops until the next load.
            mediationAdapterController = null;
            if (eventCallback != null) {
                eventCallback.onAdClicked();
            }
            sendMessage(obtainMessage(3, mediationCommand));
        }

        @Override
        public final void onBannerClose(MediationCommand mediationCommand) {
            BelleriaLogger.info(String.format("Ad from [%s] network is closed", mediationCommand.getAdNetworkId()));
            BelleriaLogger.debug("With token: " + mediationCommand.getMediationToken());
            if (eventCallback != null) {
                eventCallback.onAdClosed();
            }
            // The reset goes through the handler, so it runs after any report messages already in
            // the queue.
            sendMessage(obtainMessage(6));
        }

        @Override
        public final void onVideoComplete(MediationCommand mediationCommand) {
            BelleriaLogger.info(String.format("Ad video from [%s] network is completed", mediationCommand.getAdNetworkId()));
            BelleriaLogger.debug("With token: " + mediationCommand.getMediationToken());
            setBannerState(BannerState.INITIAL);
            if (eventCallback != null) {
                eventCallback.onAdCompleted();
            }
            sendMessage(obtainMessage(5, mediationCommand));
        }
    }
}
