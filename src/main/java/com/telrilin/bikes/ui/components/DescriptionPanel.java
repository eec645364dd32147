/*
 * Builds a vertically scrolling panel of the terms text from TermsApi, with one wrapped label per
 * line. The text is split on newlines, and any line over 500 characters is cut into pieces. Each
 * piece becomes a label sized to its wrapped text height and is added to the item list, which the
 * two arrow images scroll.
 */
package com.telrilin.bikes.ui.components;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ModelItemList;
import com.telrilin.bikes.api.TermsApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public final class DescriptionPanel extends Group {

	private CCell area;
	private Image arrowTop, arrowBottom;
	private ModelItemList itemList;

	public DescriptionPanel() {
		area = Widgets.wrapActorOn(this, new CCell()).size(1100, 480).color(127).copyDimension().done();
		arrowTop = Widgets.newImageOnWithAsset(this, Region.controls.arrow_top).align(area, CreateHelper.Align.BORDER_CENTER_LEFT).done();
		arrowBottom = Widgets.newImageOnWithAsset(this, Region.controls.arrow_bottom).align(area, CreateHelper.Align.BORDER_CENTER_RIGHT).done();
		itemList = Widgets.wrapActorOn(this, new ModelItemList()).size(1100, 480).align(area, CreateHelper.Align.TOP_LEFT).done();

		itemList.setPageScroll(false);
		itemList.setSmoothScroll(true);
		itemList.setHorisontalMode(false);
		itemList.setArrows(0, -5, arrowBottom, arrowTop);

		String sourceText = AppCore.getService(TermsApi.class).getTerms();
		String[] lines = sourceText.split("\n");
		LinkedList<String> list = new LinkedList<String>(Arrays.asList(lines));
		List<String> strings = list;
		int maxV = 500;
		for (int i = 0; i < strings.size(); i++) {
			// long line
			String line = strings.get(i);
			if (line.length() > maxV) {
				// The cut goes after the last space at or before index 500, so the space stays on
				// the first piece; with no space the cut is at 500, so a 1200-character line with
				// no spaces becomes 500, 500 and 200.
				int c = line.lastIndexOf(" ", maxV) + 1;
				if (c <= 0) {
					// no space to break at: cut at the limit
					c = maxV;
				}
				strings.set(i, line.substring(0, c)); // former
				// The rest is inserted right after and visited on the next pass, so it is split
				// again if it is still too long.
				strings.add(i + 1, line.substring(c)); // next
			}
		}

		for (int i = 0; i < strings.size(); i++) {
			String line = strings.get(i);
			CLabel label = Widgets.newLabelOnWithText(this, Fonts.nulshock_24, line).align(area, CreateHelper.Align.TOP_LEFT, 0, 0)
			.size(area.getWidth(), 400.0F).done();
			label.setWrap(true);
			float h = label.getTextBounds().height;
			// An empty line measures no height; 30 keeps it as a visible gap.
			if (h <= 0f) {
				h = 30f;
			}
			label.setSize(area.getWidth(), h);
			itemList.addItem(label);
		}
	}
}
