/*
 * Handles the add-friend button on the friends screen. When the players-met list is shown and a
 * player is selected, it opens a confirmation dialog whose confirm button runs
 * AddFriendConfirmListener. Otherwise it asks FriendManager to prompt for a friend and refills the
 * list through FriendAddedCallback.
 */
package com.telrilin.dragracingbe.screen.friendlist;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.friends.FriendManager;
import com.telrilin.dragracingbe.screen.billingpopups.ConfirmDialog;

final class AddFriendClickListener implements ClickListener {
	/**
	 * Package-visible so AddFriendConfirmListener and FriendAddedCallback can reach the screen
	 * through this listener.
	 */
	final FriendsListScreen screen;

	AddFriendClickListener(FriendsListScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void click(Actor actor, float x, float y) {

		if (screen.showFriends == false && FriendsListScreen.selectedFriend != null) {
			ConfirmDialog dialog = new ConfirmDialog("Are you sure that you want to add " + FriendsListScreen.selectedFriend.getName() + " to your friends list?",
					"Add friend");
			dialog.setConfirmButton("ADD FRIEND", new AddFriendConfirmListener(this, dialog));
		} else {
			FriendManager.promptForFriend(new FriendAddedCallback(this));
		}
	}
}
