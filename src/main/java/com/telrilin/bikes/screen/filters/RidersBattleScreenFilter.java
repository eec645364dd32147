/*
 * Shows the riders battle daily bonus popup after a battle that earned one. The bonus from
 * DailyBonusApi's bonus-added notice is kept until the next race-started notice. While it is set,
 * leaving the riders battle result screen for the race select screen opens a
 * RidersBattleDailyBonusPopup bound to the race select screen.
 */
package com.telrilin.bikes.screen.filters;

import cm.common.gdx.api.screen.ScreenContext;
import cm.common.gdx.api.screen.Screen;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenFilter;
import cm.common.gdx.notice.Notice;

import com.telrilin.bikes.api.DailyBonusApi;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.screen.RaceSelectScreen;
import com.telrilin.bikes.screen.popup.GenericPopup;
import com.telrilin.bikes.screen.popup.RidersBattleDailyBonusPopup;
import com.telrilin.bikes.screen.race.RidersBattleResultScreen;

public final class RidersBattleScreenFilter extends ScreenFilter {
    private DailyBonusApi.RiderBattleDailyBonus bonus;

    public RidersBattleScreenFilter() {
        consumeNoticeFor(DailyBonusApi.class, RacingApi.class);
    }

    @Override
    public void applyFilter(ScreenApi screens, ScreenContext sc) {
        Class<? extends Screen> nextScreenType = sc.nextScreenType;
        Class<? extends Screen> currentScreenType = sc.currentScreenType;
        if (bonus != null && currentScreenType == RidersBattleResultScreen.class && nextScreenType == RaceSelectScreen.class) {
            final GenericPopup popup = new RidersBattleDailyBonusPopup();

            // bonus.day is shown one-based, so day 0 reads "Day 1". The bracketed hex codes are
            // colour markup for the text.
            String text = "[#ff8a00ff]Day " + (bonus.day + 1) + ": [#ffffffff]Today you won";

            // The same bonus is passed as both the selected and the glowing entry, and its reward
            // fills the reward text.
            popup.setParams("SELECTED_BONUS", bonus, "GLOW_BONUS", bonus, "TEXT", text, "TEXT_REWARD", bonus.reward);
            screens.showPopup(popup, nextScreenType);
        }
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        if (notice.matchesId(DailyBonusApi.bonusAddedNotice)) {
            bonus = (DailyBonusApi.RiderBattleDailyBonus) notice.getArg(0);
        } else if (notice.matchesId(RacingApi.raceStartedEvent)) {
            bonus = null;
        }
    }
}
