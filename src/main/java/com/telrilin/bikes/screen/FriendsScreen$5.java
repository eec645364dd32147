package com.telrilin.bikes.screen;

import cm.common.gdx.app.AppCore;

import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.FriendsApi;

/**
 * Remove button listener: sends the request for the selected friend.
 */
final class FriendsScreen$5 extends Click {
    final FriendsScreen screen;
    FriendsScreen$5(FriendsScreen screen) {
        super();
        this.screen = screen;
    }
    @Override
    public final void click() {
        screen.waitOverlay.show();

        String id = screen.friendsList.getSelected().playerId;
        final String friendName = screen.friendsList.getSelected().playerName;
        // The request is keyed by the friend's id; the name is kept only for the notice text.
        AppCore.getService(FriendsApi.class).removeFriend(id, new FriendsScreen$5$1(this, friendName));
    }
}
