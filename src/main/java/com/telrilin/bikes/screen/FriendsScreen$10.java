package com.telrilin.bikes.screen;

import cm.common.gdx.app.AppCore;
import cm.common.util.Callable;

import java.util.List;

/**
 * Players-met result handler: the list update is posted, the overlay is hidden at once.
 */
final class FriendsScreen$10 implements Callable.CP {
    final FriendsScreen screen;
    FriendsScreen$10(FriendsScreen screen) {
        this.screen = screen;
    }
    @Override
    public final void call(Object arg) {
        List value = (List)arg;
        AppCore.post(new FriendsScreen$10$1(this, value));
        screen.waitOverlay.hide();

    }
}
