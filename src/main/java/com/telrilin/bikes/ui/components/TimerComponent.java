/*
 * Shows the time of a linked TimerWatch as two labelled units around a centred delimiter bar.
 * refresh splits the elapsed milliseconds into days, hours, minutes and seconds, fills all four
 * labels, then shows only the two leading units: days and hours, hours and minutes, or minutes and
 * seconds. act calls refresh on its own, at most once per 1000 time units read from TimeApi, so
 * the display keeps updating without outside calls.
 */
package com.telrilin.bikes.ui.components;

import cm.common.gdx.api.common.TimeApi;
import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.TimerWatch;

public final class TimerComponent extends LinkModelGroup<TimerWatch> {
    /**
     * The background is hidden but still sized 140x40, and refresh uses its width to centre the
     * delimiter.
     */
    private CCell bg = Create.actor(this, new CCell()).size(140, 40).color(-16777168).hide().copyDimension().done();
    private CCell delimiter = Create.actor(this, new CCell()).size(6, 40).color(16777024).align(bg, CreateHelper.Align.CENTER, 15, 0).hide().done();
    private CLabel days = Create.label(this, Fonts.leaguespartan_24).color(-7732993).done();
    private CLabel hours = Create.label(this, Fonts.leaguespartan_24).color(-7732993).done();
    private CLabel minutes = Create.label(this, Fonts.leaguespartan_24).color(-7732993).done();
    private CLabel seconds = Create.label(this, Fonts.leaguespartan_24).color(-7732993).done();
    /**
     * Time source polled each frame in act to throttle refresh.
     */
    private TimeApi timeApi = App.get(TimeApi.class);

    public TimerComponent() {
    }

    @Override
    public final void link(TimerWatch model) {
        super.link(model);
    }

    @Override
    public final void refresh() {
        super.refresh();
        // calc
        long time = model.elapsedTime();
        // For example, 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, since each unit
        // takes the remainder below the next larger unit.
        long daysLong = (time / 86400000L);
        long hoursLong = ((time % 86400000L) / 3600000L);
        long minutesLong = ((time % 3600000L) / 60000L);
        long secondsLong = ((time % 60000L) / 1000L);
        // set
        days.setText(daysLong + LocaleApi.get((short) 242));
        hours.setText(hoursLong + LocaleApi.get((short) 244));
        minutes.setText(minutesLong + LocaleApi.get((short) 243));
        seconds.setText(secondsLong + LocaleApi.get((short) 245));
        // set visibility and align
        if (daysLong > 0) { // days:hours
            UiHelper.setVisible(true, days, hours);
            UiHelper.setVisible(false, minutes, seconds);

            // The delimiter is centred across the background width, then the two visible labels
            // are placed just outside its left and right edges.
            CreateHelper.arrangeRowCentered(0, 20, 0, bg.getWidth(), delimiter);
            CreateHelper.alignTo(days, delimiter, CreateHelper.Align.OUTSIDE_CENTER_LEFT);
            CreateHelper.alignTo(hours, delimiter, CreateHelper.Align.OUTSIDE_CENTER_RIGHT);
        } else if (hoursLong > 0) { // hours:min
            UiHelper.setVisible(true, hours, minutes);
            UiHelper.setVisible(false, days, seconds);

            CreateHelper.arrangeRowCentered(0, 20, 0, bg.getWidth(), delimiter);
            CreateHelper.alignTo(hours, delimiter, CreateHelper.Align.OUTSIDE_CENTER_LEFT);
            CreateHelper.alignTo(minutes, delimiter, CreateHelper.Align.OUTSIDE_CENTER_RIGHT);
        } else if (minutesLong >= 0) { // min:sec
            UiHelper.setVisible(true, minutes, seconds);
            UiHelper.setVisible(false, days, hours);

            CreateHelper.arrangeRowCentered(0, 20, 0, bg.getWidth(), delimiter);
            CreateHelper.alignTo(minutes, delimiter, CreateHelper.Align.OUTSIDE_CENTER_LEFT);
            CreateHelper.alignTo(seconds, delimiter, CreateHelper.Align.OUTSIDE_CENTER_RIGHT);
        }
    }

    /**
     * Time of the last refresh; it starts at 0, so the first refresh from act happens once getTime
     * returns more than 1000.
     */
    private long lastTime;
    @Override
    public final void act(float delta) {
        super.act(delta);
        long currentTime = timeApi.getTime();
        // Negative readings from TimeApi skip the refresh, and the strict greater-than means each
        // refresh needs more than 1000 to have passed since the previous one.
        if (currentTime >= 0 && currentTime - lastTime > 1000L) {
            lastTime = currentTime;
            refresh();
        }
    }
}
