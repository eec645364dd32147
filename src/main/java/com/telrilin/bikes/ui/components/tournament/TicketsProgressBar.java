/*
 * Shows ticket progress as a five-segment filling bar, with a timer below it. A factory builds the
 * segments with different end pieces. setProgress passes the progress through CalcUtils.limit with
 * 5, matching the segment count. On each call it also links the timer to a new TimerWatch, started
 * from the time left on the tournament's restore-ticket timer.
 */
package com.telrilin.bikes.ui.components.tournament;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.CalcUtils;
import cm.common.util.Callable;
import com.telrilin.bikes.model.TimerWatch;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.telrilin.bikes.api.TournamentApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.TimerComponent;
import com.telrilin.dragracing.ui.components.FactorySelectionFillingBar;

public final class TicketsProgressBar extends CGroup {
    private CCell bg = Create.actor(this, new CCell()).size(110, 45).copyDimension().hide().done();
    private FactorySelectionFillingBar<ProgressBarItem> progressBar = Create.actor(this, new FactorySelectionFillingBar())
            .align(bg, CreateHelper.Align.CENTER_TOP).done();
    private TimerComponent time = Create.actor(this, new TimerComponent())
            .align(progressBar, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, 0).done();

    public TicketsProgressBar() {
        progressBar.setFactory(new Callable.CRPInt<ProgressBarItem[]>() {
            @Override
            public ProgressBarItem[] call(int input) {
                // Builds the segments: index 0 gets the left end, the last index gets the right
                // end, and the rest get centre pieces. For 5 that is left, centre, centre, centre,
                // right. For 1 the single slot is given the left piece and then replaced by the
                // right piece, and 0 would throw on items[0].
                ProgressBarItem[] items = ArrayUtils.newArray(ProgressBarItem.class, input);
                items[0] = new ProgressBarItem(Region.race.tick_left_on_PATCH, Region.race.tick_left_off_PATCH);
                for (int i = 1; i < input - 1; i++) {
                    items[i] = new ProgressBarItem(Region.race.tick_center_on_PATCH, Region.race.tick_center_off_PATCH);
                }
                items[input - 1] = new ProgressBarItem(Region.race.tick_right_on_PATCH, Region.race.tick_right_off_PATCH);
                return items;
            }
        });
        // Five segments, the same 5 that setProgress passes to CalcUtils.limit.
        progressBar.setCount(5);
    }

    public final void setProgress(int progress) {
        progressBar.setProgress(CalcUtils.limit(progress, 5));
        // Each call starts a new watch from the timer's current remaining time.
        time.link(TimerWatch.start(App.get(TournamentApi.class).getRestoreTicketTimer().remaining()));
    }
}
