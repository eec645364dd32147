/*
 * Renders one best-time row for a TotalStatsItem: the distance with its formatted time, then
 * either the bike that set it or an N/A label in the same slot. Instance initializers build the
 * children around a hidden anchor cell. refresh reads the linked model to choose and fill the
 * labels. sizeChanged stretches the anchor to the row and realigns the children against it.
 */
package com.telrilin.bikes.ui.components.menu;

import cm.common.gdx.builder.Widgets;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.StatisticsApi.TotalStatsItem;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.ui.components.garage.BadgedLabel;

public class BestTimeRow extends LinkModelGroup<TotalStatsItem> {
    private CCell anchor;
    private CLabel distanceLabel;
    private CLabel valueLabel;
    private BadgedLabel bikeLabel;
    /**
     * Must stay declared above the initializer block, because Java runs field initializers and
     * instance blocks in source order, so the alignments below read 250 here, not 0.
     */
    private int labelOffset = 250;

    /**
     * Laid out in pairs so that the entry right after each best-time stat is its Distance; the
     * lookup in refresh depends on this order.
     */
    private Object[] distances = new Object[]{TotalStatsItem.BEST_TIME_1_2_MILE, Distance.HALF,
            TotalStatsItem.BEST_TIME_1_4_MILE, Distance.QUARTER,
            TotalStatsItem.BEST_TIME_1_8_MILE, Distance.FURLONG};

    {
        anchor = Widgets.wrapActorOn(this, new CCell()).hide().alpha(.3f).done();
        distanceLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).align(anchor, Align.CENTER_LEFT).done();
        valueLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).color(-284946433).text("N/A")
            .align(anchor, Align.CENTER_LEFT, labelOffset, 0).hide().done();

        bikeLabel = Widgets.wrapActorOn(this, new BadgedLabel()).align(anchor, Align.CENTER_LEFT, labelOffset, 0).done();
    }

    @Override
    public void refresh() {
        super.refresh();

        // Both are hidden first so that only one shows: valueLabel when the model has no bike
        // name, otherwise bikeLabel. Both sit at the same labelOffset slot.
        UiHelper.setVisible(false, bikeLabel, valueLabel);
        if (model.getBikeName() == null) {
            UiHelper.setVisible(true, valueLabel);
        } else {
            UiHelper.setVisible(true, bikeLabel);
            bikeLabel.setText(model.getBikeName());
            bikeLabel.accept(model.getBikeLevel());
        }

        // A model with no pair in distances gives null, and distanceLabel then keeps its previous
        // text.
        Distance distance = (Distance) ArrayUtils.elementAfter(model, distances);
        if (distance != null) {
            if (model.isUnset()) {
                distanceLabel.setText("[#ff8a00]", distance.text, "[#FFFFFF] - ", "[#ef040f]N/A");
            } else {
                // The stored value is divided by 1000 and printed to three decimals, e.g. 12345
                // becomes 12.345 s.
                String timeText = String.format("%.3f%s", model.getValue() / 1000f, " s");
                distanceLabel.setText("[#ff8a00]", distance.text, "[#FFFFFF] - ", timeText, " - ");
            }
        }
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        UiHelper.copyDimension(anchor, this);
        realign();
    }
}
