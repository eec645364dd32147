/*
 * Draws the header above the leaderboard rows: a divider image, a thin colored line across its
 * top, and localized column titles. The titles use the same CellDataType offsets as the row
 * components, so each header sits over its column. The divider is protected so subclasses can
 * align extra title columns to it.
 */
package com.telrilin.bikes.ui.components.leaderboard;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telrilin.bikes.gen.Region;

public class LeaderBoardTitlePanel extends CGroup {
    protected Image divider = Create.image(this, Region.controls.divider_PATCH)
            .size(ScreenHelper.SCREEN_WIDTH, 0).copyDimension().done();

    /**
     * Reads divider.getWidth(), which works only because divider is initialized earlier in
     * declaration order.
     */
    private CCell dividerLine = Create.actor(this, new CCell())
            .align(divider, CreateHelper.Align.CENTER_TOP)
            .size(divider.getWidth(), 3).color(0xff8a00ff).done();

    private TitleCellDataComponent position = Create.actor(this, new TitleCellDataComponent())
            .align(divider, CreateHelper.Align.CENTER_LEFT, CellDataComponent.CellDataType.POSITION.xOff, 0)
            .done(CellDataComponent.CellDataType.POSITION);

    private TitleCellDataComponent name = Create.actor(this, new TitleCellDataComponent())
            .align(divider, CreateHelper.Align.CENTER_LEFT, CellDataComponent.CellDataType.NAME.xOff, 0)
            .done(CellDataComponent.CellDataType.NAME);

    private TitleCellDataComponent country = Create.actor(this, new TitleCellDataComponent())
            .align(divider, CreateHelper.Align.CENTER_LEFT, CellDataComponent.CellDataType.COUNTRY.xOff, 0)
            .done(CellDataComponent.CellDataType.COUNTRY);
}
