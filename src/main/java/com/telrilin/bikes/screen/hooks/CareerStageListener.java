/*
 * Remembers the career stage from the last stage-done notice and clears it when a race starts.
 * After a boss stage, the step from RaceRewardBase to CareerLocationScreen then sends the player
 * to CareerMapScreen instead.
 */
package com.telrilin.bikes.screen.hooks;

import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenContext;
import cm.common.gdx.api.screen.ScreenPlugin;
import cm.common.gdx.notice.Notice;

import com.telrilin.bikes.api.CareerApi;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.model.career.CareerStage;
import com.telrilin.bikes.screen.CareerLocationScreen;
import com.telrilin.bikes.screen.CareerMapScreen;
import com.telrilin.bikes.screen.race.RaceRewardBase;

public final class CareerStageListener extends ScreenPlugin {
    /**
     * Set from argument 0 of CAREER_STAGE_DONE_NOTICE and reset to null on raceStartedEvent, so a
     * stage only affects the transitions that follow its own race.
     */
    private CareerStage careerStage;

    {   registerEvents(CareerApi.class, RacingApi.class);
    }

    @Override
    public final void updateScreen(ScreenApi api, ScreenContext context) {
        // Screen types are compared by identity, so only RaceRewardBase itself matches here, not a
        // subclass of it.
        if (careerStage != null && careerStage.isBossStage() && context.currentScreenType == RaceRewardBase.class && context.nextScreenType == CareerLocationScreen.class) {
            api.showScreen(CareerMapScreen.class);
        }
    }

    @Override
    public final void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        if (notice.matchesId(CareerApi.CAREER_STAGE_DONE_NOTICE)) {
            careerStage = (CareerStage) notice.getArg(0);
        } else if (notice.matchesId(RacingApi.raceStartedEvent)) {
            careerStage = null;
        }
    }
}
