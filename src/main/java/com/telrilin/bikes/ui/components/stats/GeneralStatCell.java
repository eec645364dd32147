/*
 * A tile for one general statistic, with an icon in the middle, a localized title on top and a
 * value underneath. refresh copies the icon and title id from the linked GeneralStatsItem, then
 * chooses how to compute the value from its stat.
 */
package com.telrilin.bikes.ui.components.stats;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CActor;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.StatisticsApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.stats.GeneralStatsItem;

public class GeneralStatCell extends LinkModelGroup<GeneralStatsItem> {
    private CCell anchor;
    private CImage icon;
    private CLabel titleLabel;
    private CLabel valueLabel;
    {
        anchor = Widgets.wrapActorOn(this, new CCell()).size(100, 140).hide().copyDimension().done();
        icon = Widgets.newImageOnWithAsset(this, Region.stats.bikes).align(anchor, Align.CENTER).done();
        titleLabel = Widgets.newLabelOn(this, Fonts.nulshock_18).align(anchor, Align.CENTER_TOP).done();
        valueLabel = Widgets.newLabelOn(this, Fonts.nulshock_18).color(0xff8a00ff).align(anchor, Align.CENTER_BOTTOM).done();
    }

    @Override
    public void refresh() {
        super.refresh();
        icon.setImage(model.icon);
        titleLabel.setText(LocaleManager.getString(model.textId));

        // Garage size comes from the player's bike list rather than a stored stat; the other cases
        // read the stat itself.
        switch (model.stat) {
            case BIKES_IN_GARAGE:
                int size = AppCore.getService(PlayerApi.class).getBikes().size();
                valueLabel.setText(String.valueOf(size));
                break;
            case TOTAL_DISTANCE_MILES:
                // Divided by 1000 as a float, so 12500 shows as 12.5 with no fixed number of
                // decimals.
                valueLabel.setText(String.valueOf(model.stat.getValue() / 1000f));
                break;
            case ONLINE_RACES_WON:
                float wins = model.stat.getValue();
                int count = StatisticsApi.StatItem.ONLINE_RACE_COUNT.getValue();
                // Wins are set against the global race count, with a count of 0 replaced by 1. The
                // colour is set again on each refresh, one colour below 50 percent and another at
                // 50 or more.
                float ratio = wins * 100 / (count == 0 ? 1 : count);
                UiHelper.setColor(ratio < 50 ? 0xef040fff : 0x00ff00ff, new CActor[]{valueLabel});
                // Rounded to one decimal, e.g. 2 wins from 3 races gives 66.666..., times 10
                // rounds to 667 and shows 66.7%.
                valueLabel.setText(String.valueOf(Math.round(ratio * 10f) / 10f), "%");
                break;
            default:
                valueLabel.setText(String.valueOf(model.stat.getValue()));
        }
    }
}
