/*
 * Switches the screen between regional and global views on click: it clears LeaderboardCache,
 * flips screen.regional, repopulates for screen.currentLevel and relabels the button with the mode
 * now in effect.
 */
package com.telrilin.dragracingbe.leaderboard;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.ui2.SensitiveButton2;

final class RegionToggleListener implements ClickListener {
    final LeaderBoardScreen screen;
    final SensitiveButton2 toggleButton;
    RegionToggleListener(LeaderBoardScreen leaderBoardScreen, SensitiveButton2 button) {
        screen = leaderBoardScreen;
        toggleButton = button;
    }
    @Override
    public final void click(Actor actor, float x, float y) {
        // The whole cache is emptied on every toggle, before the flipped flag is used in the get
        // below.
        LeaderboardCache.clear();
        screen.regional = !screen.regional;
        screen.populate(LeaderboardCache.get(screen.currentLevel, screen.regional));
        // The label names the mode just entered, so regional becoming false shows "GLOBAL".
        if(!screen.regional) {
            toggleButton.setText("GLOBAL");
        } else {
            toggleButton.setText("REGIONAL");
        }
    }
}
