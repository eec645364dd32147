/*
 * Switches the screen between the friends list and the players-met list. It drops the selection
 * and record rows, sets the button and heading text for the new mode, shows the remove button only
 * for friends, flips showFriends and refills the list.
 */
package com.telrilin.dragracingbe.screen.friendlist;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.ui2.ToggleButton;

final class ToggleListModeClickListener implements ClickListener {

	private final FriendsListScreen screen;
	private final ToggleButton toggleButton;

	ToggleListModeClickListener(FriendsListScreen screen, ToggleButton toggleButton) {
		this.screen = screen;
		this.toggleButton = toggleButton;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		FriendsListScreen.selectedFriend = null;
		for (FriendRowPanel panel : screen.rowPanels) {
			panel.remove();
		}
		screen.rowPanels.clear();
		// Texts follow the old mode: when leaving friends mode, the button offers FRIENDS and the
		// heading reads Players met.
		if (screen.showFriends) {
			toggleButton.setText("FRIENDS");
			screen.listLabel.setText("Players met");
			screen.removeButton.visible = false;
		} else {
			toggleButton.setText("PLAYERS MET");
			screen.listLabel.setText("Friends");
			screen.removeButton.visible = true;
		}
		// Flipped after the texts are set and before fillList runs, so the refill uses the new
		// mode.
		screen.showFriends = !screen.showFriends;
		screen.fillList(null);
	}
}
