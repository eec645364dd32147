/*
 * Opens the race popup against the selected friend for the chosen distance, but only when that
 * friend has a record on some level from 1 to 10 at that distance; otherwise it shows a message
 * through the DialogCallbacks service. Without a selection the click does nothing.
 */
package com.telrilin.dragracingbe.screen.friendlist;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.DragRacingApp;
import com.telrilin.dragracingbe.DialogCallbacks;

final class RaceFriendClickListener implements ClickListener {
	private final FriendsListScreen screen;

	RaceFriendClickListener(FriendsListScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		// Stays false unless the loop below finds a record.
		boolean raceOk = false;
		if (FriendsListScreen.selectedFriend != null) {

			// the friend needs a record on at least one level for the selected distance
			for (int i = 1; i <= 10; i++) {
				if (FriendsListScreen.selectedFriend.getRecord(i, screen.distanceSelector.getSelectedDistance()) != null) {
					raceOk = true;
					break;
				}
			}

			if (!raceOk) {
				DialogCallbacks dialogs = DragRacingApp.getService(DialogCallbacks.class);
				dialogs.showMessage("Your friend doesn't race at this distance.", 1000);
			} else {
				// The popup is stored on the screen, where the distance and refresh handlers add
				// it again after rebuilding rows.
				screen.racePanel = new FriendRacePopup(FriendsListScreen.selectedFriend, screen.distanceSelector.getSelectedDistance());
			}
		}
	}
}
