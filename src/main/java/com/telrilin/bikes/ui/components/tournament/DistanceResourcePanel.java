/*
 * Horizontal strip, portrait width and 60 units tall, with the race distance selector on its left,
 * the ticket counter inset 20 units from its right edge and the shield counter placed just left of
 * the ticket counter. Distance reads and distance listeners pass straight through to the selector,
 * and the panel keeps no distance or listener of its own. The two counters are only updated when
 * the owner calls refreshResources.
 */
package com.telrilin.bikes.ui.components.tournament;

import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.ui.components.ResourceValueRow;
import com.telrilin.bikes.ui.components.race2.DistanceSelector;

/**
 * Panel with the race distance selector and the ticket and shield counters.
 */
public final class DistanceResourcePanel extends CGroup {

    /** Background cell of the panel.*/
    private CCell anchorCell = Widgets.wrapActorOn(this, new CCell()).size(ViewportConfig.portraitWidth, 60).color(127).copyDimension().done();
    /** Selector of race distances*/
    private DistanceSelector distanceSelector = Widgets.wrapActorOn(this, new DistanceSelector()).align(anchorCell, CreateHelper.Align.CENTER_LEFT).done();
    /** Ticket counter*/
    private ResourceValueRow ticketResource = Widgets.wrapActorOn(this, new ResourceValueRow()).align(anchorCell, CreateHelper.Align.CENTER_RIGHT, -20, 0)
            .done(ResourceValue.ResourceType.TICKET);
    /** Shield counter*/
    private ResourceValueRow shieldResource = Widgets.wrapActorOn(this, new ResourceValueRow()).align(ticketResource, CreateHelper.Align.OUTSIDE_CENTER_LEFT, -30, 0)
            .done(ResourceValue.ResourceType.SHIELD);

    /**
     * Answers from the selector each time, so it always matches what the selector currently shows.
     */
    public final Distance getDistance() {
        return distanceSelector.getDistance();
    }

    public final void setDistanceListener(Callback<Distance> listener) {
        distanceSelector.setDistanceListener(listener);
    }

    /**
     * Nothing in this panel calls this itself; call it after ticket or shield amounts change so
     * both counters show the new values.
     */
    public final void refreshResources() {
        ticketResource.refresh();
        shieldResource.refresh();
    }
}
