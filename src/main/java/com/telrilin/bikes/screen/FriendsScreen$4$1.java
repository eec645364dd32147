package com.telrilin.bikes.screen;

import cm.common.gdx.app.AppCore;
import cm.common.util.Callback;

import com.telrilin.bikes.api.FriendsApi;

/**
 * Receives the name typed in AddFriendPopup.
 */
final class FriendsScreen$4$1 implements Callback {
    final FriendsScreen$4 outer;
    FriendsScreen$4$1(FriendsScreen$4 outer) {
        this.outer = outer;
    }
    @Override
    public final void call(Object arg) {
        String args = (String)arg;
        // A null name sends no request, so no overlay is shown.
        if (args != null) {
            outer.screen.waitOverlay.show();
            AppCore.getService(FriendsApi.class).addFriend(args, new FriendsScreen$8(outer.screen, args));
        }
    }
}
