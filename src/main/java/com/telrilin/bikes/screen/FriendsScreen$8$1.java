package com.telrilin.bikes.screen;

import com.telrilin.bikes.api.ToastApi;
import cm.common.gdx.app.AppCore;

import com.telrilin.bikes.api.FriendsApi;

import java.util.List;

final class FriendsScreen$8$1 implements Runnable {
    final FriendsScreen$8 outer;
    final List list;
    FriendsScreen$8$1(FriendsScreen$8 outer, List list) {
        this.outer = outer;
        this.list = list;
    }
    @Override
    public final void run() {
        if (list != null) {
            // On success the menu switches to FRIENDS and the returned list replaces the shown
            // one. On null only the button state is refreshed.
            outer.screen.categories.selectCategory(FriendsApi.FriendsCategoryType.FRIENDS);
            AppCore.getService(ToastApi.class).showToast(outer.name + " added", new Object[0]);
            outer.screen.friendsList.setFriends(list);
        }
        FriendsScreen.refreshButtons(outer.screen);
    }
}
