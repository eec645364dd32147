/*
 * Creates one GeneralStatsComponent for each GeneralStatsItem value on a grey background. It
 * centres four of them in an upper row and three in a lower row. refresh passes the refresh on to
 * every component.
 */
package com.telrilin.bikes.ui.components.stats;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.creation.Create;
import cm.common.util.Refresh;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.telrilin.bikes.model.stats.GeneralStatsItem;

public final class StatsGeneralPanel extends CGroup implements Refresh {
    private CCell bg = Create.actor(this, new CCell()).sizeRel(ScreenHelper.SCREEN_WIDTH, 508).color(127).copyDimension().done();
    private GeneralStatsComponent[] pins;

    public StatsGeneralPanel() {
        pins = Create.array(this, GeneralStatsComponent.class, GeneralStatsItem.values()).done();

        // Indexes 0 to 6 need GeneralStatsItem to have at least seven values. Rows are centred
        // across the background width with the given spacing, the first four above and the next
        // three below.
        CreateHelper.arrangeRowCentered(0, UiHelper.getY(400), UiHelper.getX(150), bg.getWidth(), pins[0], pins[1], pins[2], pins[3]);
        CreateHelper.arrangeRowCentered(0, UiHelper.getY(200), UiHelper.getX(150), bg.getWidth(), pins[4], pins[5], pins[6]);
    }

    @Override
    public final void refresh() {
        Refresh.Methods.refresh(pins);
    }
}
