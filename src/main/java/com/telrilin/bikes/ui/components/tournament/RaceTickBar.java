/*
 * Row of five ticket ticks with a countdown to the next ticket restore underneath. The constructor
 * installs a loader that builds the tick array and then loads one page of five. setProgress turns
 * on ticks for the given count and attaches the restore timer taken from the tournament service.
 */
package com.telrilin.bikes.ui.components.tournament;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.IntFunction;
import cm.common.util.MathUtils;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.telrilin.bikes.api.TournamentApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.CountdownView;
import com.telrilin.dragracing.ui.components.SelectionGroup;

/**
 * Row of five ticket ticks with a countdown below.
 *
 * @see TournamentApi
 */
public final class RaceTickBar extends CGroup {

    /** Content container which size is defined by the corresponding group*/
    private CCell anchorCell = Widgets.wrapActorOn(this, new CCell()).size(110, 45).copyDimension().hide().done();

    /** Row of ticks, one per ticket*/
    private SelectionGroup<TickToggle> tickRow = Widgets.wrapActorOn(this, new SelectionGroup()).align(anchorCell, CreateHelper.Align.CENTER_TOP).done();
    /** Countdown below the ticks
     * @see CountdownView */
    private CountdownView progressBar = Widgets.wrapActorOn(this, new CountdownView()).align(tickRow, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, 0).done();

    public RaceTickBar() {
        tickRow.setLoader(new IntFunction<TickToggle[]>() {
            @Override public TickToggle[] create(int i) {
                // For i ticks the first gets left-cap images, the last right-cap images and all
                // between centre images; with i = 5, index 0 is left, 1 to 3 are centre and 4 is
                // right.
                TickToggle[] apply = ArrayUtils.newArray2(TickToggle.class, i);
                apply[0] = new TickToggle(Region.race.tick_left_on_PATCH, Region.race.tick_left_off_PATCH);
                for (int j = 1; j < i - 1; j++) {
                    apply[j] = new TickToggle(Region.race.tick_center_on_PATCH, Region.race.tick_center_off_PATCH);
                }
                apply[i - 1] = new TickToggle(Region.race.tick_right_on_PATCH, Region.race.tick_right_off_PATCH);
                return apply;
            }
        });
        // Must run before setProgress, which selects among these five ticks.
        tickRow.loadPage(5);
    }

    /** Set current progress bar value. */
    public final void setProgress(int progress) {
        // Progress is clamped against five before the first that many ticks are turned on, e.g. 3
        // lights three ticks and leaves two off.
        tickRow.selectFirst(MathUtils.clampPositive(progress, 5));
        // The timer is fetched from the service on every call, not cached.
        progressBar.setTimeModel(AppCore.getService(TournamentApi.class).getRestoreTicketTimer());
    }

}
