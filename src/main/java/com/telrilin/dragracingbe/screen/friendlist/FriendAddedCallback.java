/*
 * After the friend prompt from FriendManager finishes, refills the screen's list, passing the
 * current static selection, which may be null.
 */
package com.telrilin.dragracingbe.screen.friendlist;

import com.telrilin.dragracingbe.model.Callback;

final class FriendAddedCallback implements Callback {
	private final AddFriendClickListener addListener;

	FriendAddedCallback(AddFriendClickListener addListener) {
		this.addListener = addListener;
	}

	@Override
	public final void accept(Object obj) {
		addListener.screen.fillList(FriendsListScreen.selectedFriend);
	}
}
