/*
 * Shows a new-rank popup after a face-to-face race that changed the player's rank. The rank,
 * credits reward, modifier rarity, distance and level arrive together in the RaceResultApi
 * new-rank notice and are kept in fields. On the transition from the race screen to the
 * face-to-face result screen, a NewRankPopup is filled from them and shown bound to the result
 * screen. A race-started notice clears only the rank, which is the one field the popup check
 * reads.
 */
package com.telrilin.bikes.screen.filters;

import cm.common.gdx.api.screen.ScreenContext;
import cm.common.gdx.api.screen.Screen;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenFilter;
import cm.common.gdx.notice.Notice;

import com.telrilin.bikes.api.RaceResultApi;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.logic.upgrade.ModifierRarity;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.screen.popup.GenericPopup;
import com.telrilin.bikes.screen.popup.NewRankPopup;
import com.telrilin.bikes.screen.race.FaceToFaceResultScreen;
import com.telrilin.bikes.screen.race.RaceScreen;
import com.telrilin.drbikes.server.protocol.face2face.EloRank;

public final class NewRankScreenFilter extends ScreenFilter {
    private EloRank eloRank;
    /**
     * Defaults until the first new-rank notice arrives; race start does not reset them.
     */
    private ResourceValue eloCreditsReward = new ResourceValue(ResourceValue.ResourceType.NONE, 0);
    private ModifierRarity eloModReward = ModifierRarity.STREET;
    private Distance distance;
    private int level;

    public NewRankScreenFilter() {
        consumeNoticeFor(RaceResultApi.class, RacingApi.class);
    }

    @Override
    public void applyFilter(ScreenApi screenApi, ScreenContext sc) {
        Class<? extends Screen> nextScreenType = sc.nextScreenType;
        Class<? extends Screen> currentScreenType = sc.currentScreenType;
        // Only eloRank gates the popup; the other fields were set by the same notice that set it.
        if (eloRank != null) {
            if (nextScreenType == FaceToFaceResultScreen.class && currentScreenType == RaceScreen.class) {
                final GenericPopup popup = new NewRankPopup();
                popup.setParams(
                        "rank", eloRank,
                        "reward", eloCreditsReward,
                        "rarity", eloModReward,
                        "level", level,
                        "dist", distance);
                // Passing nextScreenType binds the popup to the result screen being opened.
                screenApi.showPopup(popup, nextScreenType);
            }
        }
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        if (notice.matchesId(RaceResultApi.EVENT_NEW_ELO_RANK)) {
            eloRank = (EloRank) notice.getArg(0);
            eloCreditsReward = (ResourceValue) notice.getArg(1);
            eloModReward = (ModifierRarity) notice.getArg(2);
            distance = (Distance) notice.getArg(3);
            // Argument 4 is unboxed from Integer, so a null there would throw
            // NullPointerException.
            level = (Integer) notice.getArg(4);
        } else if (notice.matchesId(RacingApi.raceStartedEvent)) {
            eloRank = null;
        }
    }
}
