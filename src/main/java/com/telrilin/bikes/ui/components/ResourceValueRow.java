/*
 * Shows a resource value with an action button at its right edge, over a hidden background cell.
 * Linking sets both from a ResourceType, and refresh sizes the row to fit them.
 */
package com.telrilin.bikes.ui.components;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.model.ResourceValue;

public class ResourceValueRow extends LinkModelGroup {
    protected CCell cell = Widgets.wrapActorOn(this, new CCell()).size(100, 40).color(0xFF000030).hide().copyDimension().done();
    protected MenuButton actionButton = Widgets.wrapActorOn(this, new MenuButton()).align(cell, CreateHelper.Align.CENTER_RIGHT).done();
    /**
     * Placed outside the button's left side with an x offset of -13.
     */
    protected ResourceTypeView valueLabel = Widgets.wrapActorOn(this, new ResourceTypeView()).align(actionButton, CreateHelper.Align.OUTSIDE_CENTER_LEFT, -13, 0).done();

    public final void linkResource(ResourceValue.ResourceType model) {
        super.link(model);
        valueLabel.link(model);
        // The button's action comes from the linked resource type.
        actionButton.setButtonType(model.buttonActionType);
    }

    @Override
    public void link(Object model) {
        // Any model other than ResourceValue.ResourceType fails the cast.
        linkResource((ResourceValue.ResourceType) model);
    }

    @Override
    public void refresh() {
        super.refresh();
        valueLabel.refresh();
        // The width is the combined row width of value and button plus 18, and the group then
        // copies the cell's size so its bounds match.
        cell.setWidth(CreateHelper.totalRowWidth(valueLabel, actionButton) + 18.0F);
        CreateHelper.copySize(this, cell);
    }
}
