/*
 * Carries out a confirmed friend removal: it removes the friend and saves, clears the static
 * selection, detaches and forgets the record rows, refills the list and closes the dialog.
 */
package com.telrilin.dragracingbe.screen.friendlist;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.friends.FriendManager;
import com.telrilin.dragracingbe.screen.billingpopups.ConfirmDialog;

final class RemoveFriendConfirmListener implements ClickListener {
	private final RemoveFriendClickListener removeListener;
	private final ConfirmDialog dialog;

	RemoveFriendConfirmListener(RemoveFriendClickListener removeListener, ConfirmDialog dialog) {
		super();
		this.removeListener = removeListener;
		this.dialog = dialog;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		// If the selection was cleared while the dialog was open, nothing happens and the dialog
		// stays open.
		if (FriendsListScreen.selectedFriend != null) {
			FriendManager.removeFriend(FriendsListScreen.selectedFriend);
			// The removal is written out at once.
			FriendManager.save();
			FriendsListScreen.selectedFriend = null;
			// Rows are detached from the stage before the list is cleared, so none stay drawn.
			for (FriendRowPanel panel : removeListener.screen.rowPanels) {
				panel.remove();
			}
			removeListener.screen.rowPanels.clear();
			removeListener.screen.fillList(null);
			dialog.remove();
		}
	}
}
