/*
 * Fills a per-bike statistics card when a Bike is linked: best times over three distances, 0-60
 * acceleration, top speed and online win rate. Each value is read from
 * StatisticsApi.BikesStatsItem by the bike's uid. Labels are stacked down the hidden bg cell in
 * 50-unit steps, and the top speed label sits to the right of an arrow image. All values are
 * computed in link, so they change only when link runs again.
 */
package com.telrilin.bikes.ui.components.stats;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.SettingsApi;
import com.telrilin.bikes.api.StatisticsApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.ui.components.PhysicsViewHelper;

public final class StatsBikesInfoPanel extends LinkModelGroup<Bike> {
    private CCell bg = Create.actor(this, new CCell()).sizeRel(400, 350).color(0xff000020).hide().copyDimension().done();

    private CLabel bestTimeFurlong = Create.label(this, Fonts.nulshock_24).align(bg, CreateHelper.Align.TOP_LEFT).done();
    private CLabel bestTimeQuarter = Create.label(this, Fonts.nulshock_24).align(bg, CreateHelper.Align.TOP_LEFT, 0, -50).done();
    private CLabel bestTimeHalf = Create.label(this, Fonts.nulshock_24).align(bg, CreateHelper.Align.TOP_LEFT, 0, -100).done();
    private CLabel bestAcceleration = Create.label(this, Fonts.nulshock_24).align(bg, CreateHelper.Align.TOP_LEFT, 0, -150).done();
    /**
     * Invisible row holder at the fifth slot; arrowImage and highestSpeed are positioned from it
     * rather than from bg.
     */
    private CCell center = Create.actor(this, new CCell()).size(200, 40).align(bg, CreateHelper.Align.TOP_LEFT, 0, -200).hide().color(0xff000020).done();
    private CImage arrowImage = Create.image(this, Region.controls.profile_arrow).align(center, CreateHelper.Align.CENTER_LEFT).done();
    private CLabel highestSpeed = Create.label(this, Fonts.nulshock_24).text((short) 341).color(0xff8a00ff).align(arrowImage, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 10, 0).done();
    private CLabel winRate = Create.label(this, Fonts.nulshock_24).text((short) 335).color(0xff8a00ff).align(bg, CreateHelper.Align.TOP_LEFT, 0, -250).done();

    @Override
    public void link(Bike model) {
        super.link(model);
        int value = StatisticsApi.BikesStatsItem.BEST_TIME_1_8_MILE.getValue(model.uid);
        // Integer.MAX_VALUE marks a distance with no recorded time and is shown as N/A. Any other
        // value is divided by 1000 and given three decimals, e.g. 9876 gives 9.876 s in the
        // default locale's format.
        if (value < Integer.MAX_VALUE) {
            String bestTime = String.format("%.3f%s", value / 1000f, " s");
            bestTimeFurlong.setText("[#ff8a00]", Distance.FURLONG.text, "[#FFFFFF] - ",
                    bestTime);
        } else {
            bestTimeFurlong.setText("[#ff8a00]", Distance.FURLONG.text,
                    "[#FFFFFF] - " , "[#ef040f]N/A");
        }

        value = StatisticsApi.BikesStatsItem.BEST_TIME_1_4_MILE.getValue(model.uid);
        if (value < Integer.MAX_VALUE) {
            String bestTime = String.format("%.3f%s", value / 1000f, " s");
            bestTimeQuarter.setText("[#ff8a00]", Distance.QUARTER.text, "[#FFFFFF] - ",
                    bestTime);
        } else {
            bestTimeQuarter.setText("[#ff8a00]", Distance.QUARTER.text,
                    "[#FFFFFF] - " , "[#ef040f]N/A");
        }

        value = StatisticsApi.BikesStatsItem.BEST_TIME_1_2_MILE.getValue(model.uid);
        if (value < Integer.MAX_VALUE) {
            String bestTime = String.format("%.3f%s", value / 1000f, " s");
            bestTimeHalf.setText("[#ff8a00]", Distance.HALF.text, "[#FFFFFF] - ",
                    bestTime);
        } else {
            bestTimeHalf.setText("[#ff8a00]", Distance.HALF.text,
                    "[#FFFFFF] - " , "[#ef040f]N/A");
        }

        String time = String.format("%.3f", StatisticsApi.BikesStatsItem.BEST_TIME_0_60_MPH.getValue(model.uid) / 1000f);
        // 0-60 uses the same Integer.MAX_VALUE marker as the distance times.
        if (StatisticsApi.BikesStatsItem.BEST_TIME_0_60_MPH.getValue(model.uid) < Integer.MAX_VALUE) {
            bestAcceleration.setText("[#ff8a00]", LocaleApi.get((short) 251), "[#FFFFFF] ",
                    time, " s");
        } else {
            bestAcceleration.setText("[#ff8a00]", LocaleApi.get((short) 251),
                    "[#FFFFFF] ", "[#ef040f]N/A");
        }

        float speed = StatisticsApi.BikesStatsItem.BEST_MAXIMUM_SPEED.getValue(model.uid);
        // km/h to mph
        if (!SettingsApi.GameSettings.METRIC_UNITS.isEnabled()) speed *= 0.6213712f;
        // Rounded after any unit conversion, e.g. 100 km/h becomes 62.137, then 62 mph. Anything
        // under 0.5 rounds to 0 and shows N/A.
        int iSpeed = Math.round(speed);

        if (iSpeed == 0) {
            highestSpeed.setText("[#ff8a00]", LocaleApi.get((short) 341), "[#FFFFFF] ", "[#ef040f]N/A");
        } else {
            highestSpeed.setText("[#ff8a00]", LocaleApi.get((short) 341),
                    "[#FFFFFF] ",
                    iSpeed, " ", PhysicsViewHelper.getSelectedSpeedUnit()
            );
        }


        int won = StatisticsApi.BikesStatsItem.ONLINE_RACES_WON.getValue(model.uid);
        int total = StatisticsApi.BikesStatsItem.ONLINE_RACE_COUNT.getValue(model.uid);
        // No races counts as one so the division is defined; with no wins the rate is then 0.
        if (total == 0) total = 1;

        float winValue = 100f * won / total;
        // Rounded to one decimal, e.g. 3 of 8 gives 37.5, which stays 37.5 and is below 50, so the
        // first colour tag applies; exactly 50 takes the second.
        float rate = Math.round(winValue * 10) / 10f;
        String color = rate < 50f ? "[#ef040f]" : "[#00ff00]";
        winRate.setText(LocaleApi.get((short) 335), ": ", color, rate, "%");
    }
}
