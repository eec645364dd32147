/*
 * Runs when the add-friend confirmation is accepted: it stores the selected player as a friend,
 * clears the selection, drops the record rows and refills the list before closing the dialog.
 */
package com.telrilin.dragracingbe.screen.friendlist;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.friends.FriendManager;
import com.telrilin.dragracingbe.screen.billingpopups.ConfirmDialog;

final class AddFriendConfirmListener implements ClickListener {

	private final ConfirmDialog dialog;
	private final AddFriendClickListener addListener;

	AddFriendConfirmListener(AddFriendClickListener addListener, ConfirmDialog dialog) {
		this.addListener = addListener;
		this.dialog = dialog;
	}

	@Override
	public void click(Actor actor, float x, float y) {
		if (FriendsListScreen.selectedFriend != null) {
			FriendManager.addFriend(FriendsListScreen.selectedFriend);
			// The selection is static and shared by every listener on the screen, so clearing it
			// here affects them all.
			FriendsListScreen.selectedFriend = null;

			for (FriendRowPanel panel : addListener.screen.rowPanels) {
				panel.remove();
			}
			// Rows are first detached from the stage, then forgotten; only clearing the list would
			// leave them drawn.
			addListener.screen. rowPanels.clear();
			addListener.screen.fillList(null);
			dialog.remove();
		}
	}
}
