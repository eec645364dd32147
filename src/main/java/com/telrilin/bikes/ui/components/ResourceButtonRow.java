/*
 * Shows a resource type as a row: a translucent background cell, a menu button at the cell's right
 * edge, and a resource view just left of the button. Linking passes the resource to both children,
 * and refreshing sizes the background to fit them and the group to the background.
 */
package com.telrilin.bikes.ui.components;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.model.ResourceValue;
import cm.common.gdx.builder.WidgetFactory;

public class ResourceButtonRow extends LinkModelGroup {
	protected CCell cell = WidgetFactory.builderFor(this, new CCell()).size(100, 40).color(0xFF000030).disable().copyDimension().done();
	protected MenuButton menuButton = WidgetFactory.builderFor(this, new MenuButton()).align(cell, CreateHelper.Align.CENTER_RIGHT).done();
	protected ResourceTypeView resourceView = WidgetFactory.builderFor(this, new ResourceTypeView())
			.align(menuButton, CreateHelper.Align.OUTSIDE_CENTER_LEFT, -13, 0).done();

	@Override
	public void link(Object model) {
		linkResource((ResourceValue.ResourceType) model);
	}

	public final void linkResource(ResourceValue.ResourceType resource) {
		super.link(resource);
		resourceView.link(resource);
		menuButton.setButtonType(resource.buttonActionType);
	}

	@Override
	public void refresh() {
		super.refresh();
		resourceView.refresh();
		// Measured after resourceView.refresh() so the width reflects the refreshed view; the
		// extra 18 pads the row beyond its two children.
		cell.setWidth(CreateHelper.totalRowWidth(resourceView, menuButton) + 18);
		CreateHelper.copySize(this, cell);
	}
}
