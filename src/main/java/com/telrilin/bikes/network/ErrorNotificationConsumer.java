/*
 * Turns error notices from the race request service and the data transfer API into feedback for
 * the player, mostly toasts and in one case a popup. setup subscribes this handler to both
 * sources. consumeNotice first passes each notice to the base handler. It then returns early in
 * screenshot mode and otherwise tests the notice id against a chain of RaceRequestService event
 * ids. Only the first match acts, and a notice that matches none shows nothing.
 */
package com.telrilin.bikes.network;

import cm.common.gdx.AppSettings;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.App;
import cm.common.gdx.app.SetupListener;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeHandler;

import com.telrilin.bikes.Log;
import com.telrilin.bikes.api.DataTransferApi;
import com.telrilin.bikes.api.RaceRequestService;
import com.telrilin.bikes.api.ToastApi;
import com.telrilin.bikes.screen.popup.GenericPopup;
import com.telrilin.bikes.screen.popup.transfer.InvalidCodeRestoreDataPopup;

/**
 * Handles error notifications from Network API and DataTransfer API.
 * 1) On some errors it displays a toast
 * 2) On some errors it notifies players about a problem
 */
public final class ErrorNotificationConsumer extends NoticeHandler implements SetupListener {

    @Override
    public final void setup() {
        // Subscribes to notices from both classes, though every branch in consumeNotice compares
        // against RaceRequestService ids.
        consumeEventsFor(RaceRequestService.class, DataTransferApi.class);
    }

    @Override
    public final void consumeNotice(final Notice notice) {
        // Base handling comes before the screenshot check, so it still runs when feedback is
        // suppressed.
        super.consumeNotice(notice);

        // In screenshot mode no toast or popup appears, which keeps captures free of error
        // messages.
        if (AppSettings.isScreenshotMode()) return;

        if (notice.matchesId(RaceRequestService.EVENT_NETWORK_UNAVAILABLE)) {
            // The short overload selects a toast by numeric id instead of literal text; the other
            // network errors below use it too, each with its own id.
            App.get(ToastApi.class).showToast((short) 160);

        } else if (notice.matchesId(RaceRequestService.EVENT_NAME_EXISTS)) {
            App.get(ToastApi.class).showToast((short) 171);

        } else if (notice.matchesId(RaceRequestService.EVENT_DIRTY_NAME)) {
            App.get(ToastApi.class).showToast((short) 173);

        } else if (notice.matchesId(RaceRequestService.EVENT_CHANGE_PLAYER_NAME_BLOCKED)) {
            App.get(ToastApi.class).showToast((short) 174);

        } else if (notice.matchesId(RaceRequestService.EVENT_CONNECTION_FAILED)) {
            App.get(ToastApi.class).showToast((short) 172);

        } else if (notice.matchesId(RaceRequestService.EVENT_SERVER_ERROR)) {
            App.get(ToastApi.class).showToast((short) 175);

        } else if (notice.matchesId(RaceRequestService.EVENT_PLAYER_IS_NOT_REGISTERED)) {
            // Unlike the other branches, this case is also logged as a warning before its toast.
            Log.warn("Player is not registered");
            App.get(ToastApi.class).showToast("Player is not registered");

        } else if (notice.matchesId(RaceRequestService.EVENT_USER_NOT_FOUND)) {
            // The first notice argument is placed before the fixed text, so an argument "rider1"
            // gives the toast "rider1 not found".
            String t = notice.getArg(0);
            App.get(ToastApi.class).showToast(t + " not found");

        } else if (notice.matchesId(RaceRequestService.EVENT_RACE_NOT_FOUND)) {
            App.get(ToastApi.class).showToast("race not found");

        } else if (notice.matchesId(RaceRequestService.EVENT_FRIEND_ALREADY_ADDED)) {
            String t = notice.getArg(0);
            App.get(ToastApi.class).showToast(t + " already added");

        } else if (notice.matchesId(RaceRequestService.EVENT_INVALID_RESTORE_CODE)) {
            // An invalid restore code is the only case shown as a popup rather than a toast.
            GenericPopup p = new InvalidCodeRestoreDataPopup();
            App.get(ScreenApi.class).showPopup(p);

        } else if (notice.matchesId(RaceRequestService.EVENT_RESTORE_UNSUPPORTED_DEVICE)) {
            App.get(ToastApi.class).showToast("restore data failed. unsupported device");

        } else if (notice.matchesId(RaceRequestService.EVENT_RESTORE_DATA_FAILED)) {
            App.get(ToastApi.class).showToast("restore data failed. unknown error");
        }
    }

}
