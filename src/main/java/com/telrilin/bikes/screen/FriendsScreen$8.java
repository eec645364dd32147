package com.telrilin.bikes.screen;

import cm.common.gdx.app.AppCore;
import cm.common.util.Callable;

import java.util.List;

/**
 * Shared result handler for both add paths; the name is kept for the notice.
 */
final class FriendsScreen$8 implements Callable.CP {
    final FriendsScreen screen;
    final String name;
    FriendsScreen$8(FriendsScreen screen, String name) {
        this.screen = screen;
        this.name = name;
    }
    @Override
    public final void call(Object arg) {
        List value = (List) arg;
        AppCore.post(new FriendsScreen$8$1(this, value));
        screen.waitOverlay.hide();
    }
}
