/*
 * Shows one general statistic as an icon, a localized title and a value whose format depends on
 * which stat the model carries. refresh fills all three from the linked GeneralStatsItem, so it
 * needs a linked model.
 */
package com.telrilin.bikes.ui.components.stats;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.StatisticsApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.stats.GeneralStatsItem;

public class GeneralStatsComponent extends LinkModelGroup<GeneralStatsItem> {
    private CCell bg = Create.actor(this, new CCell()).sizeRel(100, 140).hide().copyDimension().done();
    private CImage icon = Create.image(this, Region.stats.bikes).align(bg, CreateHelper.Align.CENTER).done();
    private CLabel title = Create.label(this, Fonts.nulshock_18).align(bg, CreateHelper.Align.CENTER_TOP).done();
    private CLabel value = Create.label(this, Fonts.nulshock_18).color(0xff8a00ff)
            .align(bg, CreateHelper.Align.CENTER_BOTTOM).done();

    @Override
    public void refresh() {
        super.refresh();
        icon.setImage(model.icon);
        title.setText(LocaleApi.get(model.textId));
        switch (model.stat) {
            case BIKES_IN_GARAGE:
                // Counted live from the player's bikes rather than from the stat's stored value.
                value.setText(String.valueOf(App.get(PlayerApi.class).getBikes().size()));
                break;
            case TOTAL_DISTANCE_MILES:
                // Stored value divided by 1000 as a float, e.g. 12345 shows 12.345.
                value.setText(String.valueOf(model.stat.getValue() / 1000f));
                break;
            case ONLINE_RACES_WON:
                int won = model.stat.getValue();
                int total = StatisticsApi.StatItem.ONLINE_RACE_COUNT.getValue();
                // Zero races becomes 1 so the division is defined; with no races and no wins the
                // rate is 0%.
                if (total == 0) total = 1;
                float winRate = 100f * won / total;
                UiHelper.setColor(winRate < 50f ? 0xef040fff : 0x00ff00ff, value);
                // Rounded to one decimal, e.g. 7 of 9 gives 77.777, then round(777.77) gives 778,
                // which shows as 77.8%; a rate below 50 takes the first colour.
                value.setText(String.valueOf(Math.round(winRate * 10) / 10f), "%");
                break;
            default:
                value.setText(String.valueOf(model.stat.getValue()));
                break;
        }
    }
}
