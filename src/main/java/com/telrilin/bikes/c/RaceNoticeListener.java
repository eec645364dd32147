/*
 * Turns notices from the race request and data transfer services into toasts or a popup. Each
 * frame, update drains pending notices from those two services, and each one reaches
 * consumeNotice. The base handling runs first. Then, unless screenshot mode is on, the notice id
 * is matched against a chain of race request events: most show a toast with a numeric text id or a
 * literal message, and an invalid restore code opens an info popup. Ids that match none of the
 * branches get only the base handling.
 */
package com.telrilin.bikes.c;

import com.telrilin.bikes.api.ToastApi;
import cm.common.gdx.AppFlags;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.Updatable;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeListener;

import com.telrilin.bikes.Logger;
import com.telrilin.bikes.api.DataTransferApi;
import com.telrilin.bikes.api.RaceRequestService;
import com.telrilin.bikes.screen.dialog.InfoScreen;

/**
 * Each update pulls pending notices from RaceRequestService and BackupApi. Every notice passes
 * through consumeNotice before any message is queued.
 */
public final class RaceNoticeListener extends NoticeListener implements Updatable {
	@Override
	public void update() {
		// Called once per update tick, so notices raised between ticks are handled together on the
		// next tick.
		consumeEventsFor(RaceRequestService.class, DataTransferApi.class);
	}

	@Override
	public void consumeNotice(Notice notice) {
		// The base class handles the notice before any branch below runs, whatever the screenshot
		// mode.
		super.consumeNotice(notice);
		// In screenshot mode no toast or popup is shown, so captured screens stay free of
		// messages.
		if (!AppFlags.isScreenShotMode()) {
			if (notice.matchesId(RaceRequestService.EVENT_NETWORK_UNAVAILABLE)) {
				// The short values are text ids handed to the toast service, not literal messages.
				AppCore.getService(ToastApi.class).showToast((short) 160);
			} else if (notice.matchesId(RaceRequestService.EVENT_NAME_EXISTS)) {
				AppCore.getService(ToastApi.class).showToast((short) 171);
			} else if (notice.matchesId(RaceRequestService.EVENT_DIRTY_NAME)) {
				AppCore.getService(ToastApi.class).showToast((short) 173);
			} else if (notice.matchesId(RaceRequestService.EVENT_CHANGE_PLAYER_NAME_BLOCKED)) {
				AppCore.getService(ToastApi.class).showToast((short) 174);
			} else if (notice.matchesId(RaceRequestService.EVENT_CONNECTION_FAILED)) {
				AppCore.getService(ToastApi.class).showToast((short) 172);
			} else if (notice.matchesId(RaceRequestService.EVENT_SERVER_ERROR)) {
				AppCore.getService(ToastApi.class).showToast((short) 175);
			} else if (notice.matchesId(RaceRequestService.EVENT_PLAYER_IS_NOT_REGISTERED)) {
				// The same message is written to the debug log and shown as a toast.
				Logger.debug("Player is not registered");
				AppCore.getService(ToastApi.class).showToast("Player is not registered");
			} else if (notice.matchesId(RaceRequestService.EVENT_USER_NOT_FOUND)) {
				// These events carry the login as their first argument; a notice with no argument
				// or a non-string argument would fail here.
				String login = (String)notice.getArg(0);
				AppCore.getService(ToastApi.class).showToast(login + " not found");
			} else if (notice.matchesId(RaceRequestService.EVENT_RACE_NOT_FOUND)) {
				AppCore.getService(ToastApi.class).showToast("race not found");
			} else if (notice.matchesId(RaceRequestService.EVENT_FRIEND_ALREADY_ADDED)) {
				final String login =(String) notice.getArg(0);
				AppCore.getService(ToastApi.class).showToast(login + " already added");
			} else if (notice.matchesId(RaceRequestService.EVENT_INVALID_RESTORE_CODE)) {
				// An invalid restore code opens a popup through the screen service instead of
				// showing a toast.
				InfoScreen infoScreen = new InfoScreen();
				AppCore.getService(ScreenApi.class).showPopup(infoScreen);
			} else if (notice.matchesId(RaceRequestService.EVENT_RESTORE_UNSUPPORTED_DEVICE)) {
				AppCore.getService(ToastApi.class).showToast("restore data failed. unsupported device");
			} else if (notice.matchesId(RaceRequestService.EVENT_RESTORE_DATA_FAILED)) {
				AppCore.getService(ToastApi.class).showToast("restore data failed. unknown error");
			}
		}
	}
}
