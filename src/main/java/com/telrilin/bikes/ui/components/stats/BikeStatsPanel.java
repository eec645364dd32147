/*
 * Shows one bike's records: best times over three distances, the 0-60 time, top speed and online
 * win ratio. link hands over to showBike, which links the bike, reads each stat by the bike's uid
 * and writes colour-tagged text into labels stacked under a hidden anchor cell. The best times
 * treat Integer.MAX_VALUE as unset and show an N/A marker instead, and top speed does the same for
 * zero.
 */
package com.telrilin.bikes.ui.components.stats;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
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
import com.telrilin.bikes.ui.components.UnitConverter;

public final class BikeStatsPanel extends LinkModelGroup {
    private CCell anchor;
    private CLabel furlongLabel;
    private CLabel quarterLabel;
    private CLabel halfLabel;
    private CLabel zeroToSixtyLabel;
    private CCell buttonCell;
    private CLabel maxSpeedLabel;
    private CLabel winsLabel;
    private CImage arrowIcon;

    {
        // A hidden layout reference; each row sits a fixed 50 units further down from its top-left
        // corner.
        anchor = Widgets.wrapActorOn(this, new CCell()).size(400, 350).color(0xff000020).hide().copyDimension().done();
        furlongLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).align(anchor, Align.TOP_LEFT).done();
        quarterLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).align(anchor, Align.TOP_LEFT, 0, -50).done();
        halfLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).align(anchor, Align.TOP_LEFT, 0, -100).done();
        zeroToSixtyLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).align(anchor, Align.TOP_LEFT, 0, -150).done();
        // A hidden frame for the arrow icon, with the top-speed label placed just to the icon's
        // right.
        buttonCell = Widgets.wrapActorOn(this, new CCell()).size(200, 40).align(anchor, Align.TOP_LEFT, 0, -200).hide().color(0xff000020).done();
        arrowIcon = Widgets.newImageOnWithAsset(this, Region.controls.profile_arrow).align(buttonCell, Align.CENTER_LEFT).done();
        maxSpeedLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).text((short) 341).color(0xff8a00ff).align(arrowIcon, Align.OUTSIDE_CENTER_RIGHT, 10, 0).done();
        winsLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).text((short) 335).color(0xff8a00ff).align(anchor, Align.TOP_LEFT, 0, -250).done();
    }

    public void showBike(Bike bikeInstance) {
        super.link(bikeInstance);

        int furlongTime = StatisticsApi.BikesStatsItem.BEST_TIME_1_8_MILE.getValue(bikeInstance.uid);
        // Times are shown divided by 1000 to three decimals, e.g. 8765 prints as 8.765 s;
        // MAX_VALUE means no recorded run.
        if (furlongTime < Integer.MAX_VALUE) {
            String timeText = String.format("%.3f%s", furlongTime / 1000f, " s");
            furlongLabel.setText("[#ff8a00]", Distance.FURLONG.text, "[#FFFFFF] - ", timeText);
        } else {
            furlongLabel.setText("[#ff8a00]", Distance.FURLONG.text, "[#FFFFFF] - ", "[#ef040f]N/A");
        }

        int quarterTime = StatisticsApi.BikesStatsItem.BEST_TIME_1_4_MILE.getValue(bikeInstance.uid);
        if (quarterTime < Integer.MAX_VALUE) {
            String timeText = String.format("%.3f%s", quarterTime / 1000f, " s");
            quarterLabel.setText("[#ff8a00]", Distance.QUARTER.text, "[#FFFFFF] - ", timeText);
        } else {
            quarterLabel.setText("[#ff8a00]", Distance.QUARTER.text, "[#FFFFFF] - ", "[#ef040f]N/A");
        }

        int halfTime = StatisticsApi.BikesStatsItem.BEST_TIME_1_2_MILE.getValue(bikeInstance.uid);
        if (halfTime < Integer.MAX_VALUE) {
            String timeText = String.format("%.3f%s", halfTime / 1000f, " s");
            halfLabel.setText("[#ff8a00]", Distance.HALF.text, "[#FFFFFF] - ", timeText);
        } else {
            halfLabel.setText("[#ff8a00]", Distance.HALF.text, "[#FFFFFF] - ", "[#ef040f]N/A");
        }

        // This string is formatted before the unset check, so when the stat is MAX_VALUE it is
        // built but never shown.
        String zeroToSixtyTime = String.format("%.3f", StatisticsApi.BikesStatsItem.BEST_TIME_0_60_MPH.getValue(bikeInstance.uid) / 1000f);
        if (StatisticsApi.BikesStatsItem.BEST_TIME_0_60_MPH.getValue(bikeInstance.uid) < Integer.MAX_VALUE) {
            zeroToSixtyLabel.setText("[#ff8a00]", LocaleManager.getString((short) 251), "[#FFFFFF] ", zeroToSixtyTime, " s");
        } else {
            zeroToSixtyLabel.setText("[#ff8a00]", LocaleManager.getString((short) 251), "[#FFFFFF] ", "[#ef040f]N/A");
        }

        int maxSpeed = StatisticsApi.BikesStatsItem.BEST_MAXIMUM_SPEED.getValue(bikeInstance.uid);
        // With metric units off, the stored value is scaled and rounded, e.g. 100 becomes 62. The
        // zero check comes after this, so zero still means no record.
        if (!SettingsApi.GameSettings.METRIC_UNITS.isEnabled()) {
            // km/h to mph
            maxSpeed = Math.round(maxSpeed * 0.6213712f);
        }
        if (maxSpeed == 0) {
            maxSpeedLabel.setText("[#ff8a00]", LocaleManager.getString((short) 341), "[#FFFFFF] ", "[#ef040f]N/A");
        } else {
            maxSpeedLabel.setText("[#ff8a00]", LocaleManager.getString((short) 341), "[#FFFFFF] ", maxSpeed, " ", UnitConverter.getSpeedUnit());
        }

        float wins = StatisticsApi.BikesStatsItem.ONLINE_RACES_WON.getValue(bikeInstance.uid);
        int count = StatisticsApi.BikesStatsItem.ONLINE_RACE_COUNT.getValue(bikeInstance.uid);
        // Percent to one decimal: 7 wins from 9 races gives 77.777..., times 10 rounds to 778,
        // then 77.8. A count of 0 is replaced by 1 to avoid dividing by zero, which gives 0.0 when
        // there are no wins either.
        float ratio = Math.round(wins * 100f / (count == 0 ? 1 : count) * 10f) / 10f;
        // Ratios below 50 get one colour tag, and 50 or more get the other.
        String prefix = ratio < 50 ? "[#ef040f]" : "[#00ff00]";
        winsLabel.setText(LocaleManager.getString((short) 335), ": ", prefix, ratio, "%");
    }

    @Override
    public void link(Object model) {
        showBike((Bike) model);
    }
}
