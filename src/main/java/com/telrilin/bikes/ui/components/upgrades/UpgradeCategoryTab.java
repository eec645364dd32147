/*
 * A tab bound to one UpgradeCategory. link shows the category name and gives both backgrounds a
 * width fitted to the title and arrow. setSelected swaps which background is visible, makes the
 * title white or grey, sets the arrow to full or half alpha, and moves the tab in front of or
 * behind its siblings.
 */
package com.telrilin.bikes.ui.components.upgrades;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.upgrades.UpgradeCategory;
import cm.common.gdx.builder.Widgets;

/** Category tab. */
public class UpgradeCategoryTab extends SelectionLinkModelGroup<UpgradeCategory> {
	private CImage inactiveBackground = Widgets.newImageOnWithAsset(this, Region.controls.tab_inactive_tPATCH).copyDimension().done();
	private CImage activeBackground = Widgets.newImageOnWithAsset(this, Region.controls.tab_active_tPATCH).disable().done();
	private Label titleLabel = Widgets.newLabelOn(this, Fonts.nulshock_27).align(inactiveBackground, Align.CENTER, 0, -10).done();
	private CImage arrowIcon = Widgets.newImageOnWithAsset(this, Region.upgrades.upgrade_arrow_white)
			.align(titleLabel, Align.OUTSIDE_CENTER_RIGHT, 5, 0).disable().alpha(0.7f).done();

	@Override
	public void link(UpgradeCategory model) {
		UpgradeCategory category = model;
		super.link(category);
		titleLabel.setText(category.name);
		// Both backgrounds get the same width, the CreateHelper.arrangeRowCentered result for the title and arrow
		// plus 55, truncated to int, so switching selection never changes the tab size.
		float width = CreateHelper.arrangeRowCentered(0, 0, 5, 0, titleLabel, arrowIcon) + 55;

		inactiveBackground.setWidth((int)width);
		activeBackground.setWidth((int)width);
	}

	@Override
	public void setSelected(boolean value) {
		super.setSelected(value);
		// These two lines read the selection field rather than value, so they rely on
		// super.setSelected having stored the new state first.
		inactiveBackground.setVisible(!selection);
		activeBackground.setVisible(selection);
		titleLabel.setColor(value ? Color.WHITE : Color.GRAY);
		UiHelper.setAlpha(value ? 1.0f : 0.5f, arrowIcon);

		// Raising the selected tab and lowering the others makes the selected one draw above any
		// neighbour it overlaps in the menu row.
		if (this.selection) {
			this.toFront();
		} else {
			this.toBack();
		}
	}
}
