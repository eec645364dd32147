/*
 * Asks for confirmation before removing the selected friend: it opens a ConfirmDialog naming the
 * friend and wires its REMOVE button to RemoveFriendConfirmListener, which does the removal.
 * Without a selection the click does nothing.
 */
package com.telrilin.dragracingbe.screen.friendlist;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.screen.billingpopups.ConfirmDialog;

final class RemoveFriendClickListener implements ClickListener {
	/**
	 * Package-visible; RemoveFriendConfirmListener reaches the screen through it.
	 */
	final FriendsListScreen screen;

	RemoveFriendClickListener(FriendsListScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		if (FriendsListScreen.selectedFriend != null) {
			ConfirmDialog dialog = new ConfirmDialog("Are you sure that you want to remove " + FriendsListScreen.selectedFriend.getName() + " from your friends list?",
					"Remove friend");
			dialog.setConfirmButton("REMOVE", new RemoveFriendConfirmListener(this, dialog));
		}
	}

}
