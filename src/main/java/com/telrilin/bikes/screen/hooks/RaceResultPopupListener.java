/*
 * Caches the payload of the last EVENT_NEW_ELO_RANK notice in five fields and replays it as the
 * parameters of a RankUpPopup. Only eloRank decides whether the popup appears, and only it is
 * cleared on raceStartedEvent. The other four fields keep their last values.
 */
package com.telrilin.bikes.screen.hooks;

import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenContext;
import cm.common.gdx.api.screen.ScreenPlugin;
import cm.common.gdx.notice.Notice;

import com.telrilin.bikes.api.RaceResultApi;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.logic.upgrade.ModifierRarity;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.screen.popup.RankUpPopup;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.screen.race.RaceEloResultScreen;
import com.telrilin.bikes.screen.race.RaceScreen;
import com.telrilin.drbikes.server.protocol.face2face.EloRank;

/**
 * Shows the Elo rank popup on the step from the race screen to the Elo result screen, using the
 * data from the last EVENT_NEW_ELO_RANK notice.
 */
public final class RaceResultPopupListener extends ScreenPlugin {
    private EloRank eloRank;
    /**
     * reward and rarity start as placeholders (NONE with amount 0, and STREET), while distance
     * starts null and level at 0 until the first notice arrives.
     */
    private ResourceValue reward = new ResourceValue(ResourceType.NONE, 0);
    private ModifierRarity rarity = ModifierRarity.STREET;
    private Distance distance;
    private int level;

    {   registerEvents(RaceResultApi.class, RacingApi.class);
    }

    @Override
    public final void updateScreen(ScreenApi api, ScreenContext context) {
        Class next = context.nextScreenType;
        Class current = context.currentScreenType;
        if (eloRank != null && next == RaceEloResultScreen.class && current == RaceScreen.class) {
            TitledPopup popup = new RankUpPopup();
            // Parameters go in name/value pairs of objects, so level is boxed back into an
            // Integer.
            popup.setParameters("rank", eloRank, "reward", reward, "rarity", rarity, "level", Integer.valueOf(level), "dist", distance);
            api.showPopup(popup, next);
        }
    }

    @Override
    public final void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        // Arguments 0 to 4 must be, in order, EloRank, ResourceValue, ModifierRarity, Distance and
        // Integer; a null at index 4 throws when it is unboxed into level.
        if (notice.matchesId(RaceResultApi.EVENT_NEW_ELO_RANK)) {
            eloRank = (EloRank) notice.getArg(0);
            reward = (ResourceValue) notice.getArg(1);
            rarity = (ModifierRarity) notice.getArg(2);
            distance = (Distance) notice.getArg(3);
            level = (Integer) notice.getArg(4);
        } else if (notice.matchesId(RacingApi.raceStartedEvent)) {
            // Clearing eloRank alone is enough to stop the popup until a new rank notice arrives.
            eloRank = null;
        }
    }
}
