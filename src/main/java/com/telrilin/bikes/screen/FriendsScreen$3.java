package com.telrilin.bikes.screen;

import cm.common.util.Callback;

import com.telrilin.bikes.api.FriendsApi;

/**
 * Category menu callback: each selection starts a fresh load for that category.
 */
final class FriendsScreen$3 implements Callback {
    final FriendsScreen screen;
    FriendsScreen$3(FriendsScreen screen) {
        this.screen = screen;
    }
    @Override
    public final void call(Object param) {
        FriendsApi.FriendsCategoryType category = (FriendsApi.FriendsCategoryType)param;
		screen.loadCategory(category);
    }
}
