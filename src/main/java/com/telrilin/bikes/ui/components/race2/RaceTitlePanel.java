/*
 * Shows a bike's name next to a badge with its upgrade level, laid out as one centred row on each
 * refresh.
 */
package com.telrilin.bikes.ui.components.race2;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.ui.components.garage.LevelBadge;
import cm.common.gdx.builder.Widgets;

public final class RaceTitlePanel extends LinkModelGroup<Bike> {
    private CCell frame = Widgets.wrapActorOn(this, new CCell()).size(400, 60).color(0xFFFF20).copyDimension().hide().done();
    private CLabel titleLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).align(frame, Align.CENTER).done();
    /**
     * Starts centred like the label; refresh then moves both into a row.
     */
    private LevelBadge distanceBar = Widgets.wrapActorOn(this, new LevelBadge()).align(frame, Align.CENTER).done();

    public void setModel(Bike model) {
        super.link(model);
    }

    @Override
    public void refresh() {
        super.refresh();
        // Needs a non-null model, because getName is called on it. The name is cropped to a scaled
        // width of 330 so long names stay inside the 400-wide frame.
        UiHelper.setCropText(titleLabel, model.getName(), (int) UiHelper.getW(330));
        distanceBar.accept(UpgradeHelper.getInstance().getUpgradeLevel(model));
        // Places the badge, then the title, 15 apart and centred across the frame width, at the
        // label's height.
        CreateHelper.arrangeRowCentered(0, titleLabel.getHeight(), 15, frame.getWidth(), distanceBar, titleLabel);
    }
}
