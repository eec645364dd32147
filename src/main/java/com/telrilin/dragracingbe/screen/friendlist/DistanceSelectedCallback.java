/*
 * Rebuilds the selected friend's record rows when a distance is chosen: the old rows are detached
 * and dropped, then one row per level is built for the new distance.
 */
package com.telrilin.dragracingbe.screen.friendlist;

import com.telrilin.dragracingbe.friends.RaceRecord;
import com.telrilin.dragracingbe.model.Callback;

final class DistanceSelectedCallback implements Callback {
	private final FriendsListScreen screen;

	DistanceSelectedCallback(FriendsListScreen screen) {
		this.screen = screen;
	}

	/**
	 * The argument is ignored; the distance is read from the screen's selector.
	 */
	@Override
	public final void accept(Object obj) {
		for (FriendRowPanel panel : screen.rowPanels) {
			panel.remove();
		}
		screen.rowPanels.clear();
		if (FriendsListScreen.selectedFriend != null) {

			// Levels run from 10 down to 1, so level 10 sits at y = 80 and level 1 at y = 80 + 9 *
			// 27 = 323, one 27-unit row height apart.
			for (int i = 10; i > 0; i--) {
				RaceRecord record = FriendsListScreen.selectedFriend.getRecord(i, screen.distanceSelector.getSelectedDistance());
				FriendRowPanel panel = new FriendRowPanel(screen, i, record);
				panel.setCoordinates(395, 80 + (10 - i) * 27);
				screen.addActor2(panel);
				screen.rowPanels.add(panel);
			}

			// The race popup, when on a stage, is added again after the new rows.
			if (screen.racePanel != null && screen.racePanel.getStage() != null) {
				screen.addActor2(screen.racePanel);
			}
		}
	}
}
