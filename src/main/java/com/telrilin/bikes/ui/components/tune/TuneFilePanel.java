/*
 * Lays out the tune file column: a distance selector at the top of a fixed-size grey cell, and the
 * save, load and stock tune buttons stacked upward from its bottom edge, with the tune name panel
 * above them. Linking and refreshing are passed on to the name panel so that it shows the same
 * tune as this group.
 */
package com.telrilin.bikes.ui.components.tune;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.racemodes.DistanceSelectionPanel;

public final class TuneFilePanel extends LinkModelGroup<TuneData> {
    public CCell bg = Create.actor(this, new CCell()) //
            .color(0x888787ff).size(350, 508) //
            .copyDimension() //
            .done();

    public DistanceSelectionPanel distanceSelectionPanel = Create.actor(this, new DistanceSelectionPanel()).align(bg, Align.CENTER_TOP, 0, -10).done();

    /**
     * The buttons are chained bottom to top, each 30 above the previous one and the name panel 60
     * above the stock button, so moving saveTune moves the whole stack.
     */
    private MenuButton saveTune = Create.actor(this, new MenuButton()) //
                    .align(bg, Align.CENTER_BOTTOM, 0, 30) //
                    .done(MenuButtonType.SAVE_TUNE);
    private MenuButton loadTune = Create.actor(this, new MenuButton()) //
                    .align(saveTune, Align.OUTSIDE_CENTER_TOP, 0, 30) //
                    .done(MenuButtonType.LOAD_TUNE);
    private MenuButton stockTune = Create.actor(this, new MenuButton()) //
                    .align(loadTune, Align.OUTSIDE_CENTER_TOP, 0, 30) //
                    .done(MenuButtonType.STOCK_TUNE);

    private TuneNamePanel tuneNamePanel = Create.actor(this, new TuneNamePanel()) //
                    .align(stockTune, Align.OUTSIDE_CENTER_TOP, 0, 60) //
                    .done();

    @Override
    public final void link(TuneData model) {
        super.link(model);
        // Passes this.model, the value stored by super.link, so both panels hold the same
        // reference.
        tuneNamePanel.link(this.model);
    }

    @Override
    public final void refresh() {
        super.refresh();
        tuneNamePanel.refresh();
    }

}
