/*
 * Header strip for the per-bike best-race list: a divider image with three title cells for
 * distance, time and name. Each cell is placed from the divider's left centre by its CellDataType
 * xOff. The rows use the same offsets, so the headings sit above their columns.
 */
package com.telrilin.bikes.ui.components.bestraces;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.leaderboard.CellDataComponent;
import com.telrilin.bikes.ui.components.leaderboard.TitleCellDataComponent;

public final class BestRacesBikeBoardTitlePanel extends CGroup {

    private Image bg;
    private TitleCellDataComponent dist, time, name;

    public BestRacesBikeBoardTitlePanel() {
        // Half the screen wide to match the rows below it, which are SCREEN_WIDTH / 2 - 5 wide.
        bg = Create.image(this, Region.controls.divider_PATCH).size(ScreenHelper.SCREEN_WIDTH / 2, 0).copyDimension().done();
        // order is important
        dist = Create.actor(this, new TitleCellDataComponent()).align(bg, CreateHelper.Align.CENTER_LEFT, CellDataComponent.CellDataType.BEST_RACES_DIST.xOff, 0).done(CellDataComponent.CellDataType.BEST_RACES_DIST);
        time = Create.actor(this, new TitleCellDataComponent()).align(bg, CreateHelper.Align.CENTER_LEFT, CellDataComponent.CellDataType.BEST_RACES_TIME.xOff, 0).done(CellDataComponent.CellDataType.BEST_RACES_TIME);
        name = Create.actor(this, new TitleCellDataComponent()).align(bg, CreateHelper.Align.CENTER_LEFT, CellDataComponent.CellDataType.BEST_RACES_NAME.xOff, 0).done(CellDataComponent.CellDataType.BEST_RACES_NAME);
    }
}
