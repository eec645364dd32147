/*
 * Header row for the overall best-race board: a divider image as wide as the screen, a thin line
 * on its top edge and five title cells for level, name, bike, time and country. Each cell is
 * placed from the divider's left centre by its CellDataType xOff, so the headings line up with
 * columns that use the same types.
 */
package com.telrilin.bikes.ui.components.bestraces;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.leaderboard.CellDataComponent;
import com.telrilin.bikes.ui.components.leaderboard.TitleCellDataComponent;

public final class BestRacesOverallBoardTitlePanel extends CGroup {

    protected Image divider;

    private CCell dividerLine;

    private TitleCellDataComponent lvl, name, bike, time, country;

    public BestRacesOverallBoardTitlePanel() {
        divider = Create.image(this, Region.controls.divider_PATCH).size(ScreenHelper.SCREEN_WIDTH, 0).copyDimension().done();
        // The line is 3 px high and takes the divider's width, read after the divider was sized.
        // Aligning it to the divider's top centre makes it run along the top edge.
        dividerLine = Create.actor(this, new CCell()).align(divider, CreateHelper.Align.CENTER_TOP).size(divider.getWidth(), 3).color(0xff8a00ff).done();

        // order is important
        lvl = Create.actor(this, new TitleCellDataComponent()).align(divider, CreateHelper.Align.CENTER_LEFT, CellDataComponent.CellDataType.LEVEL.xOff, 0).done(CellDataComponent.CellDataType.LEVEL);
        name = Create.actor(this, new TitleCellDataComponent()).align(divider, CreateHelper.Align.CENTER_LEFT, CellDataComponent.CellDataType.NAME.xOff, 0).done(CellDataComponent.CellDataType.NAME);
        bike = Create.actor(this, new TitleCellDataComponent()).align(divider, CreateHelper.Align.CENTER_LEFT, CellDataComponent.CellDataType.BIKE.xOff, 0).done(CellDataComponent.CellDataType.BIKE);
        time = Create.actor(this, new TitleCellDataComponent()).align(divider, CreateHelper.Align.CENTER_LEFT, CellDataComponent.CellDataType.TIME.xOff, 0).done(CellDataComponent.CellDataType.TIME);
        country = Create.actor(this, new TitleCellDataComponent()).align(divider, CreateHelper.Align.CENTER_LEFT, CellDataComponent.CellDataType.COUNTRY.xOff, 0).done(CellDataComponent.CellDataType.COUNTRY);
    }
}
