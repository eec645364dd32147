/*
 * Full-width row naming a bike, with its upgrade level badge left of the name and a thin orange
 * line along the bottom. linkModel only stores the bike; the texts are filled in refresh, which
 * reads the level from the shared UpgradeHelper instance. A bike must therefore be linked before
 * refresh runs.
 */
package com.telrilin.bikes.ui.components.tune;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.ui.components.garage.LevelBadge;
import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.builder.Widgets;

public final class UpgradeItem extends LinkModelGroup<Bike> {
    /**
     * Hidden but still sized, this cell is the layout frame for the line, label and badge.
     */
    private CCell barCell = Widgets.wrapActorOn(this, new CCell()).size(ViewportConfig.portraitWidth, 68).hide().copyDimension().done();
    /**
     * The line is 3 high and takes barCell's width, which is set by the line above.
     */
    private CCell fillCell = Widgets.wrapActorOn(this, new CCell()).align(barCell, CreateHelper.Align.CENTER_BOTTOM).size(barCell.getWidth(), 3).color(0xFF8A00FF).done();
    private CLabel valueLabel = Widgets.newLabelOn(this, Fonts.nulshock_32).align(barCell, CreateHelper.Align.CENTER_RIGHT, -30, 3).done();
    private LevelBadge upgradeInfo = Widgets.wrapActorOn(this, new LevelBadge()).align(valueLabel, CreateHelper.Align.OUTSIDE_CENTER_LEFT, -20, -3).done();

    public void linkModel(Bike bikeInstance) {
        super.link(bikeInstance);
    }

    @Override
    public void refresh() {
        super.refresh();
        upgradeInfo.accept(UpgradeHelper.getInstance().getUpgradeLevel(model));
        valueLabel.setText(model.getName());
    }

}
