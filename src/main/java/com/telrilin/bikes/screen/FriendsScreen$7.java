package com.telrilin.bikes.screen;

import cm.common.util.Callback;

import com.telrilin.bikes.ui.components.friends.FriendRowData;

/**
 * Selecting a friend links that friend to the record panel.
 */
final class FriendsScreen$7 implements Callback {
    final FriendsScreen screen;
    FriendsScreen$7(FriendsScreen screen) {
        this.screen = screen;
    }
    @Override
    public final void call(Object param) {
        FriendRowData record = (FriendRowData)param;
        screen.opponentSelector.linkFriend(record);
    }
}
