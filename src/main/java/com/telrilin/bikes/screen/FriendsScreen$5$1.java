package com.telrilin.bikes.screen;

import cm.common.gdx.app.AppCore;
import cm.common.util.Callable;

import java.util.List;

final class FriendsScreen$5$1 implements Callable.CP {
    final FriendsScreen$5 outer;
    final String name;
    FriendsScreen$5$1(FriendsScreen$5 outer, String name) {
        this.outer = outer;
        this.name = name;
    }
    @Override
    public final void call(Object param) {
        List arg = (List) param;
        // List and button updates are deferred through AppCore.post, while the overlay is hidden
        // at once.
        AppCore.post(new FriendsScreen$5$1$1(this, arg));
        outer.screen.waitOverlay.hide();
    }
}
