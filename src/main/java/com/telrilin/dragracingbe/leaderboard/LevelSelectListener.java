/*
 * On click, highlights the chosen level button, stores its level on the screen and repopulates the
 * screen from LeaderboardCache for that level and the screen's current regional flag. It then
 * resets every other level button to the plain style. screen.currentLevel is shared with
 * RegionToggleListener, which reads it when the region changes.
 */
package com.telrilin.dragracingbe.leaderboard;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.ui2.SensitiveButton2;

final class LevelSelectListener implements ClickListener {
    final LeaderBoardScreen screen;
    final SensitiveButton2 levelButton;
    final int levelIndex;
    final SensitiveButton2[] levelButtons;
    LevelSelectListener(LeaderBoardScreen screen, SensitiveButton2 levelButton, int currentLevel, SensitiveButton2[] levelButtons) {
        this.screen = screen;
        this.levelButton = levelButton;
        this.levelIndex = currentLevel;
        this.levelButtons = levelButtons;
    }
    @Override
    public final void click(Actor actor, float x, float y) {
        levelButton.setStyle("medium-orange");
        // Must be stored before a region toggle, which reloads using screen.currentLevel.
        screen.currentLevel = levelIndex;
        screen.populate(LeaderboardCache.get(levelIndex, screen.regional));
        
        for(SensitiveButton2 button : levelButtons) {
            // Reference comparison skips only the clicked button, so it keeps the highlight set
            // above.
            if(button != levelButton) {
                button.setStyle("medium");
            }
        }
    }
}
