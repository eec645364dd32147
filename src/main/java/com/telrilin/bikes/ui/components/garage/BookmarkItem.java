/*
 * Draws a bookmark tab showing a caption and an integer value side by side, with a larger
 * highlight image shown only while selected. Refreshing writes the current model into the value
 * label and centres the two labels across the background's width.
 */
package com.telrilin.bikes.ui.components.garage;

import static cm.common.gdx.builder.Widgets.newImageOnWithAsset;
import static cm.common.gdx.builder.Widgets.newLabelOn;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

public class BookmarkItem extends SelectionLinkModelGroup<Integer> {
	private CImage background;
	private CImage selection;
	private CLabel captionLabel, valueLabel;

	public BookmarkItem() {
		background = newImageOnWithAsset(this, Region.controls.bookmarks_tPATCH).sizeRel(120, 65).copyDimension().done();
		// Highlight is larger than the background and shifted 2 left of centre, and starts hidden
		// until the item is selected.
		selection = newImageOnWithAsset(this, Region.controls.bookmarks_selection_PATCH).sizeRel(137, 75).align(background, Align.CENTER, -2, 0).visible(false).done();
		captionLabel = newLabelOn(this, Fonts.nulshock_24).text((short) 0x7).done();
		valueLabel = newLabelOn(this, Fonts.nulshock_24).color(0xff8a00ff).done();
	}
	
	@Override
	public void refresh() {
		super.refresh();
		// String.valueOf prints the model as text, so a null model shows "null".
		valueLabel.setText(String.valueOf(model));
		// Centres caption and value in a row across the background width with a relative gap of
		// 10, at a relative height of 35.
		CreateHelper.arrangeRowCentered(0f, UiHelper.getRelY(35f), UiHelper.getRelX(10f), background.getWidth(), new Actor[] {captionLabel, valueLabel});
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		UiHelper.setVisible(selected, selection);
	}
}
