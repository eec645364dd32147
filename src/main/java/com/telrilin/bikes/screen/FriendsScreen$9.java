package com.telrilin.bikes.screen;

import cm.common.util.Callable;

import java.util.List;

/**
 * Friends result handler. It updates the list directly, without AppCore.post.
 */
final class FriendsScreen$9 implements Callable.CP {
    final FriendsScreen screen;
    FriendsScreen$9(FriendsScreen screen) {
        this.screen = screen;
    }
    @Override
    public final void call(Object param) {
        List friends = (List)param;
        // A null result keeps the previous list; buttons and overlay are still handled.
        if (friends != null) {
            screen.friendsList.setFriends(friends);
        }
        FriendsScreen.refreshButtons(screen);
        screen.waitOverlay.hide();
    }
}
