/*
 * Refreshes the selected friend's data, rebuilds that friend's ten record rows for the chosen
 * distance, and then refills the list with the friend passed in. Without a selection the click
 * does nothing.
 */
package com.telrilin.dragracingbe.screen.friendlist;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.friends.RaceRecord;

final class RefreshFriendClickListener implements ClickListener {
	private final FriendsListScreen screen;

	RefreshFriendClickListener(FriendsListScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		if (FriendsListScreen.selectedFriend != null) {
			FriendsListScreen.selectedFriend.refresh();
			for (FriendRowPanel panel : screen.rowPanels) {
				panel.remove();
			}
			screen.rowPanels.clear();
			// The selection is read again after refresh() and the row removal.
			if (FriendsListScreen.selectedFriend != null) {

				// Same layout as DistanceSelectedCallback: level 10 at y 80 down to level 1 at y
				// 323, each 27 units apart.
				for (int level = 10; level > 0; level--) {
					RaceRecord raceRecord = FriendsListScreen.selectedFriend.getRecord(level, screen.distanceSelector.getSelectedDistance());
					FriendRowPanel panel = new FriendRowPanel(screen, level, raceRecord);
					panel.setCoordinates(395, 80 + (10 - level) * 27);
					screen.addActor2(panel);
					screen.rowPanels.add(panel);
				}

				// Re-adds the race popup, when it is on a stage, after the new rows.
				if (screen.racePanel != null && screen.racePanel.getStage() != null) {
					screen.addActor2(screen.racePanel);
				}
			}
			// Runs last, after the rows are rebuilt, and passes the selected friend rather than
			// null.
			screen.fillList(FriendsListScreen.selectedFriend);
		}
	}
}
