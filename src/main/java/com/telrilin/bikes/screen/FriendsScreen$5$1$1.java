package com.telrilin.bikes.screen;

import com.telrilin.bikes.api.ToastApi;
import cm.common.gdx.app.AppCore;


import java.util.List;

final class FriendsScreen$5$1$1 implements Runnable {
    final FriendsScreen$5$1 outer;
    final List list;
    FriendsScreen$5$1$1(FriendsScreen$5$1 outer, List list) {
        this.outer = outer;
        this.list = list;
    }
    @Override
    public final void run() {
        // A null list skips the notice and keeps the shown list. The buttons are still refreshed.
        if (list != null) {
            AppCore.getService(ToastApi.class).showToast(outer.name + " removed", new Object[0]);
            outer.outer.screen.friendsList.setFriends(list);
        }
        FriendsScreen.refreshButtons(outer.outer.screen);
    }
}
