/*
 * A tab button for one best-races category. link sets the title text and widens both background
 * patches to the title width plus 80. setSelected swaps the active and inactive patches, turns the
 * title white or grey, and moves the tab in front of or behind its siblings.
 */
package com.telrilin.bikes.ui.components.bestraces;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.api.BestRacesApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

public class BestRacesTab extends SelectionLinkModelGroup<BestRacesApi.BestRacesCategoryType> {
	private CImage inactiveBackground = Widgets.newImageOnWithAsset(this, Region.controls.tab_inactive_tPATCH).copyDimension().done();
	private CImage activeBackground = Widgets.newImageOnWithAsset(this, Region.controls.tab_active_tPATCH).visible(false).done();
	private CLabel titleLabel = Widgets.newLabelOn(this, Fonts.nulshock_27).align(inactiveBackground, Align.CENTER, 0, -8).done();
	
	@Override
	public void link(BestRacesApi.BestRacesCategoryType model) {
		BestRacesApi.BestRacesCategoryType categoryType = model;
		super.link(categoryType);
		titleLabel.setText(categoryType.text);
		// The width is derived from the text: for example, a title 120 wide gives backgrounds 200
		// wide; the heights stay as the assets set them.
		float width = titleLabel.getWidth() + 80;
		inactiveBackground.setWidth(width);
		activeBackground.setWidth(width);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// The patches follow the selection state stored by super.setSelected, while the title
		// colour uses the argument directly.
		inactiveBackground.setVisible(!selection);
		activeBackground.setVisible(selection);
		UiHelper.setColor(selected ? Color.WHITE : Color.GRAY, titleLabel);
		// The selected tab is drawn above its sibling actors and unselected tabs go behind them.
		if (selection) {
			toFront();
		} else {
			toBack();
		}
	}
}
