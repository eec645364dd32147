/*
 * Shows how many riders battle races are left, capped at three, as a label and a three-segment
 * filling bar. When none are left, the bar is hidden and a countdown to the next restore is shown
 * instead. The instance block installs the segment factory and fixes the segment count before
 * setProgress is used.
 */
package com.telrilin.bikes.ui.components.ridersbattle;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.CalcUtils;
import cm.common.util.Callable;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.api.RidersBattleApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.TimerComponent;
import com.telrilin.bikes.ui.components.tournament.ProgressBarItem;
import com.telrilin.dragracing.ui.components.FactorySelectionFillingBar;

public final class RaceProgressBar extends CGroup {
    private CCell bg = Create.actor(this, new CCell()).size(220, 45).color(-16777184).copyDimension().hide().done();
    private CLabel racesLbl = Create.label(this, Fonts.nulshock_21).align(bg, CreateHelper.Align.CENTER_LEFT).done();

    /**
     * The bar's segments come from the factory installed in the instance block below.
     */
    private FactorySelectionFillingBar<ProgressBarItem> progressBar = Create.actor(this, new FactorySelectionFillingBar<ProgressBarItem>()).align(bg, CreateHelper.Align.CENTER_RIGHT, 0, -1).done();

    private TimerComponent time = Create.actor(this, new TimerComponent()).hide().align(racesLbl, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, -10, 2).done();

    {
        // builds the bar segments: left cap, middle ticks, right cap
        progressBar.setFactory(new Callable.CRPInt<ProgressBarItem[]>() {
            @Override
            public final ProgressBarItem[] call(int count) {
                // Index 0 and count-1 get the end caps and the loop fills the rest; for count 3
                // this yields left, one centre, right.
                ProgressBarItem[] items = ArrayUtils.newArray(ProgressBarItem.class, count);
                items[0] = new ProgressBarItem(Region.race.tick_left_on_PATCH, Region.race.tick_left_off_PATCH);
                for (int i = 1; i < count - 1; i++) {
                    items[i] = new ProgressBarItem(Region.race.tick_center_on_PATCH, Region.race.tick_center_off_PATCH);
                }
                items[count - 1] = new ProgressBarItem(Region.race.tick_right_on_PATCH, Region.race.tick_right_off_PATCH);
                return items;
            }
        });
        // Three segments, matching the limit of 3 applied in setProgress.
        progressBar.setCount(3);
    }

    public final void setProgress(int progress) {
        // Counts above 3 are limited to 3, so 5 remaining races display as 3 full segments.
        int races = CalcUtils.limit(progress, 3);
        if (races > 0) {
            // For 2 races the label reads "Races: " followed by 2 in the tagged colour.
            racesLbl.setText("Races: [#ff8a00ff]" + races);
        } else {
            racesLbl.setText("3 Races in:");
        }
        progressBar.setProgress(races);
        // The timer and the bar are shown exclusively: the timer only at 0, the bar only above 0.
        UiHelper.setVisible(races == 0, time);
        UiHelper.setVisible(races > 0, progressBar);
        // The timer is relinked on every call, even while hidden, so it is current as soon as the
        // count reaches 0.
        time.link(App.get(RidersBattleApi.class).getRestoreTicketTimer());
    }

}
