package com.telrilin.bikes.screen;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.AppCore;
import cm.common.util.Callback;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.ui.components.friends.FriendRaceData;

/**
 * Record panel callback: decides between the race button and the level label.
 */
final class FriendsScreen$6 implements Callback {
    final FriendsScreen screen;
    FriendsScreen$6(FriendsScreen screen) {
        this.screen = screen;
    }
    @Override
    public final void call(Object param) {
        FriendRaceData entry = (FriendRaceData) param;
        boolean hasBike = AppCore.getService(PlayerApi.class).hasBikeWithUpgradeLevel(entry.level);
        // Racing needs a recorded time (non-zero) and a bike at the entry's level.
        UiHelper.setVisible((hasBike && entry.time != 0), screen.raceButton);
        screen.countLabel.setText(String.format(LocaleManager.getString((short) 281), new Object[]{entry.level}));
        // The label shows only when a time exists but no such bike. With time 0 both button and
        // label stay off.
        screen.countLabel.setVisible((entry.time != 0 && !hasBike));
    }
}
