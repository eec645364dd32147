package com.telrilin.bikes.screen;

import java.util.List;

final class FriendsScreen$10$1 implements Runnable {
    final FriendsScreen$10 outer;
    final List list;
    FriendsScreen$10$1(FriendsScreen$10 outer, List list) {
        this.outer = outer;
        this.list = list;
    }
    @Override
    public final void run() {
        // A null list keeps the shown entries; buttons are refreshed either way.
        if (list != null) {
            outer.screen.friendsList.setFriends(list);
        }
        FriendsScreen.refreshButtons(outer.screen);
    }
}
