/*
 * Provides one tab of FriendsCategoriesPanel, labelled with its category text. link sizes the tab
 * images to the label. Selection swaps between the inactive and active tab images, changes the
 * text colour and reorders the tab so the active one overlaps its neighbours.
 */
package com.telrilin.bikes.ui.components.friends;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.api.FriendsApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

/**Button used in FriendsCategoriesPanel*/
public class FriendsCategoryButton extends SelectionLinkModelGroup<FriendsApi.FriendsCategoryType> {
	private CImage inactiveTab = Create.image(this, Region.controls.tab_inactive_tPATCH).copyDimension().done();
	/**
	 * Starts hidden; setSelected shows it only for the chosen tab.
	 */
	private CImage activeTab = Create.image(this, Region.controls.tab_active_tPATCH).visible(false).done();
	private CLabel text = Create.label(this, Fonts.nulshock_27).align(inactiveTab, CreateHelper.Align.CENTER, 0, -8).done();

	@Override
	public void link(FriendsApi.FriendsCategoryType model) {
		final FriendsApi.FriendsCategoryType category = model;
		super.link(category);
		text.setText(category.text);

		// Adds 80 to the label width and applies the result to both images, so switching state
		// does not change the tab size.
		final float width = text.getWidth() + 80;
		inactiveTab.setWidth(width);
		activeTab.setWidth(width);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		inactiveTab.setVisible(!selection);
		activeTab.setVisible(selection);
		UiHelper.setColor(selected ? Color.WHITE : Color.GRAY, text);
		// The selected tab goes in front and the others go behind, because the menu overlaps the
		// tabs.
		if (selection) {
			toFront();
		} else {
			toBack();
		}
	}
}
