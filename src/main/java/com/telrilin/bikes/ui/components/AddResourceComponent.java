/*
 * Shows a resource readout with a plus button to its right, over a hidden 100x40 background.
 * Linking a resource type passes it to both children. Each refresh widens the background to the
 * two children's combined row width plus 18, then syncs the group's and background's sizes through
 * CreateHelper.copySize.
 */
package com.telrilin.bikes.ui.components;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.model.ResourceValue;

public class AddResourceComponent extends LinkModelGroup<ResourceValue.ResourceType> {
    protected CCell bg = Create.actor(this, new CCell()).size(100, 40).color(0xFF000030).hide().copyDimension().done();
    protected MenuButton plusButton = Create.actor(this, new MenuButton()).align(bg, CreateHelper.Align.CENTER_RIGHT).done();
    protected ResourceComponentItem resource = Create.actor(this, new ResourceComponentItem()).align(plusButton, CreateHelper.Align.OUTSIDE_CENTER_LEFT, -13, 0).done();

    @Override
    public final void link(ResourceValue.ResourceType m) {
        super.link(m);
        resource.link(m);
        plusButton.link(m.buttonActionType);
    }

    @Override
    public void refresh() {
        super.refresh();
        resource.refresh();
        // The resource is refreshed first, so the width measured here already counts its new
        // content.
        bg.setWidth(CreateHelper.totalRowWidth(new Actor[]{resource, plusButton}) + 18);
        CreateHelper.copySize(this, bg);
    }
}
