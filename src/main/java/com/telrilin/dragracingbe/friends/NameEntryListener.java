/*
 * Callback for the name-entry dialog opened by FriendsManager.openNameEntry; on confirm it posts a
 * UserByNameFetcher with the typed name, a cancel does nothing, and the kept callback is later
 * called by that fetcher.
 */
package com.telrilin.dragracingbe.friends;

import com.telrilin.dragracingbe.DragRacingApp;
import com.telrilin.dragracingbe.model.Callback;
import com.telrilin.dragracingbe.screen.race.battle.LaunchCallback;

final class NameEntryListener implements LaunchCallback {
    final Callback callback;

    NameEntryListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSelected(String input, boolean confirmed) {
        if (confirmed) {
            DragRacingApp.postEvent(new UserByNameFetcher(this, input));
        }
    }
}
