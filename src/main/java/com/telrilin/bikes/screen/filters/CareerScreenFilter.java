/*
 * Redirects navigation after a boss stage is completed. The stage from the career-stage-done
 * notice is kept, and when the career result screen leads to the location screen, ScreenApi is
 * asked to show the career map instead. A race-started notice clears the kept stage, so the
 * redirect applies only to the race that just finished.
 */
package com.telrilin.bikes.screen.filters;

import cm.common.gdx.api.screen.ScreenContext;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenFilter;
import cm.common.gdx.notice.Notice;

import com.telrilin.bikes.api.CareerApi;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.model.career.CareerStage;
import com.telrilin.bikes.screen.CareerLocationScreen;
import com.telrilin.bikes.screen.CareerMapScreen;
import com.telrilin.bikes.screen.race.CareerResultSceen;

public final class CareerScreenFilter extends ScreenFilter {
    /**
     * Set by CAREER_STAGE_DONE_NOTICE and cleared on race start; null means no redirect.
     */
    private CareerStage stage;

    public CareerScreenFilter() {
        consumeNoticeFor(CareerApi.class, RacingApi.class);
    }

    @Override
    public void applyFilter(ScreenApi screens, ScreenContext sc) {
        // After a boss stage is completed, leaving its result screen for the stages list (the
        // location screen) goes to the career map instead.
        if (stage != null && stage.isBossStage() && sc.currentScreenType == CareerResultSceen.class
                && sc.nextScreenType == CareerLocationScreen.class) {
            screens.showScreen(CareerMapScreen.class);
        }
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        if (notice.matchesId(CareerApi.CAREER_STAGE_DONE_NOTICE)) {
            // Argument 0 is cast to CareerStage; any other type there throws ClassCastException.
            stage = (CareerStage) notice.getArg(0);
        } else if (notice.matchesId(RacingApi.raceStartedEvent)) {
            stage = null;
        }
    }
}
