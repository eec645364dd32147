/*
 * Keeps the latest rider-battle daily bonus between notices and screen changes. A bonusAddedNotice
 * stores it, raceStartedEvent drops it, and updateScreen turns it into a DailyBonusPopup.
 */
package com.telrilin.bikes.screen.hooks;

import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenContext;
import cm.common.gdx.api.screen.ScreenPlugin;
import cm.common.gdx.notice.Notice;

import com.telrilin.bikes.api.DailyBonusApi;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.screen.RaceSelectScreen;
import com.telrilin.bikes.screen.popup.DailyBonusPopup;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.screen.race.RidersBattleResultScreen;

/**
 * Shows the daily bonus popup when going from RidersBattleResultScreen to race select, if a bonus was
 * added since the last race started.
 */
public final class DailyBonusPopupListener extends ScreenPlugin {
    /**
     * Stays set until the next raceStartedEvent, so every RidersBattleResultScreen to
     * RaceSelectScreen step before then shows the popup again.
     */
    private DailyBonusApi.RiderBattleDailyBonus dailyBonus;

    {   registerEvents(DailyBonusApi.class, RacingApi.class);
    }

    @Override
    public final void updateScreen(ScreenApi api, ScreenContext context) {
        Class next = context.nextScreenType;
        Class current = context.currentScreenType;
        if (dailyBonus != null && current == RidersBattleResultScreen.class && next == RaceSelectScreen.class) {
            TitledPopup popup = new DailyBonusPopup();
            // The stored day is zero-based and is shown one higher, so a bonus with day 0 reads
            // "Day 1"; the bracketed tags set the colour of each half of the line.
            String text = "[#ff8a00ff]Day " + (dailyBonus.day + 1) + ": [#ffffffff]Today you won";
            // Parameters go in name/value pairs, and the same bonus object is passed as both the
            // selected and the glowing bonus.
            popup.setParameters("SELECTED_BONUS", dailyBonus, "GLOW_BONUS", dailyBonus, "TEXT", text, "TEXT_REWARD", dailyBonus.reward);
            // Attached to next, so the popup belongs to race select rather than to the result
            // screen being left.
            api.showPopup(popup, next);
        }
    }

    @Override
    public final void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        if (notice.matchesId(DailyBonusApi.bonusAddedNotice)) {
            dailyBonus = (DailyBonusApi.RiderBattleDailyBonus) notice.getArg(0);
        } else if (notice.matchesId(RacingApi.raceStartedEvent)) {
            dailyBonus = null;
        }
    }

}
