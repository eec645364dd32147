/*
 * Side panel for one tune: a grey column with a selector at the top and, stacked upward from the
 * bottom, save, load and stock buttons with a name row above them. Each button is aligned against
 * the one declared before it, so the field order fixes the layout, and moving one shifts every
 * element above it. Linking or refreshing the panel passes the same tune on to the name row, which
 * shows its name.
 */
package com.telrilin.bikes.ui.components.tune;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.race2.DistanceSelector;
import cm.common.gdx.builder.Widgets;

public final class TuneActionsPanel extends LinkModelGroup {
    public CCell listCell = Widgets.wrapActorOn(this, new CCell()).color(0x888787FF).size(350, 508).copyDimension().done();
    public DistanceSelector tuneList = Widgets.wrapActorOn(this, new DistanceSelector()).align(listCell, CreateHelper.Align.CENTER_TOP, 0, -10).done();
    private MenuButton saveButton = Widgets.wrapActorOn(this, new MenuButton()).align(listCell, CreateHelper.Align.CENTER_BOTTOM, 0, 30).done(MenuButtonType.SAVE_TUNE);
    private MenuButton loadButton = Widgets.wrapActorOn(this, new MenuButton()).align(saveButton, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 30).done(MenuButtonType.LOAD_TUNE);
    private MenuButton stockButton = Widgets.wrapActorOn(this, new MenuButton()).align(loadButton, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 30).done(MenuButtonType.STOCK_TUNE);
    private TuneNameRow nameRow = Widgets.wrapActorOn(this, new TuneNameRow()).align(stockButton, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 60).done();

    public void linkTune(TuneData tuning) {
        super.link(tuning);
        // The model is read back after super.link stores it, so the row gets the same tune the
        // panel now holds.
        nameRow.linkTune((TuneData) model);
    }

    @Override
    public void link(Object model) {
        linkTune((TuneData) model);
    }

    @Override
    public void refresh() {
        super.refresh();
        // The child row is refreshed here because it holds its own copy of the linked tune.
        nameRow.refresh();
    }
}
