/*
 * A single category tab that shows the category's text on a nine-patch background whose width is
 * fitted to the text, and swaps between inactive and active images when its selection changes.
 */
package com.telrilin.bikes.ui.components.records;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.api.FriendsApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

public class CategoryTab extends SelectionLinkModelGroup<FriendsApi.FriendsCategoryType> {
	private CLabel label;
	private CImage inactiveImage, activeImage;

	{
		inactiveImage = Widgets.newImageOnWithAsset(this, Region.controls.tab_inactive_tPATCH).copyDimension().done();
		activeImage = Widgets.newImageOnWithAsset(this, Region.controls.tab_active_tPATCH).visible(false).done();
		label = Widgets.newLabelOn(this, Fonts.nulshock_27).align(inactiveImage, CreateHelper.Align.CENTER, 0, -8).done();
	}

	@Override
	public void link(FriendsApi.FriendsCategoryType model) {
		FriendsApi.FriendsCategoryType type = model;
		super.link(type);
		label.setText(type.text);
		// The width is the text width plus 80, centred on the text, so a 120-wide label gives
		// 200-wide backgrounds with 40 on each side.
		float width = label.getWidth() + 80;
		inactiveImage.setWidth(width);
		activeImage.setWidth(width);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		inactiveImage.setVisible(!selection);
		activeImage.setVisible(selection);
		UiHelper.setColor(selected ? Color.WHITE : Color.GRAY, label);
		// The selected tab comes to the front so it draws over its neighbours, which the menu's
		// negative offset brings together.
		if (selection) {
			toFront();
		} else {
			toBack();
		}
	}

}
