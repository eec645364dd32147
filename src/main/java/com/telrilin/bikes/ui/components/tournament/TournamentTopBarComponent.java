/*
 * The tournament top bar is a grey full-width strip. The distance selector sits on the left, the
 * ticket resource component on the right, and the shield component to the left of the tickets.
 * Reading the distance and setting the listener are both passed to the selection panel. refresh
 * only updates the two resource components.
 */
package com.telrilin.bikes.ui.components.tournament;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.ui.components.AddResourceComponent;
import com.telrilin.bikes.ui.components.racemodes.DistanceSelectionPanel;

public final class TournamentTopBarComponent extends CGroup {
    private CCell bg = Create.actor(this, new CCell()).size(ScreenHelper.SCREEN_WIDTH, 60).color(127).copyDimension().done();
    private DistanceSelectionPanel distanceSelectionPanel = Create.actor(this, new DistanceSelectionPanel()).align(bg, CreateHelper.Align.CENTER_LEFT).done();
    /**
     * The resource type given to done picks which resource each component handles: tickets here,
     * shields in the next field.
     */
    private AddResourceComponent addTicketsComponent = Create.actor(this, new AddResourceComponent()).align(bg, CreateHelper.Align.CENTER_RIGHT, -20, 0)
            .done(ResourceValue.ResourceType.TICKET);
    /**
     * Aligned to the ticket component rather than the background, so it sits 30 units further left
     * of it.
     */
    private AddResourceComponent addShieldsComponent = Create.actor(this, new AddResourceComponent())
            .align(addTicketsComponent, CreateHelper.Align.OUTSIDE_CENTER_LEFT, -30, 0).done(ResourceValue.ResourceType.SHIELD);

    public final Distance getDistance() {
        return distanceSelectionPanel.getDistance();
    }

    public final void refresh() {
        addTicketsComponent.refresh();
        addShieldsComponent.refresh();
    }

    public final void setDistanceChangedListener(Callable.CP<Distance> cp) {
        distanceSelectionPanel.setDistanceChangedListener(cp);
    }
}
