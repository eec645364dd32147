/*
 * Shows challenges as a vertically scrolling list over a 520-high tinted backdrop, with arrow
 * images on either side of that backdrop wired to the list. Linking a model goes through link,
 * which casts it and calls setChallenges. setChallenges records the model, empties the list,
 * builds one linked ChallengeView per challenge and adds them as the new items, so each call fully
 * replaces the rows.
 */
package com.telrilin.bikes.ui.components.challenge;

import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.builder.Widgets;
import cm.common.util.link.Linkables;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ModelItemList;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.challenges.Challenge;

import java.util.List;

public final class ChallengeList extends LinkModelGroup {
	private CCell area = Widgets.wrapActorOn(this, new CCell()).size(ViewportConfig.portraitWidth, 520).color(127).copyDimension().done();
	private ModelItemList list = Widgets.wrapActorOn(this, new ModelItemList()).size(ViewportConfig.portraitWidth, 520).align(area, Align.CENTER).done();

	private Image arrowDown = Widgets.newImageOnWithAsset(this, Region.controls.arrow_bottom).align(area, Align.BORDER_CENTER_LEFT).done();
	private Image arrowUp = Widgets.newImageOnWithAsset(this, Region.controls.arrow_top).align(area, Align.BORDER_CENTER_RIGHT).done();

	private ChallengeView[] entries;

	public ChallengeList() {
		list.setPageScroll(false);
		list.setSmoothScroll(true);
		list.setHorisontalMode(false);
		list.setArrows(0, 25, arrowDown, arrowUp);
		list.setOffset(5f);
	}

	public void setChallenges(List<Challenge> challenges) {
		super.link(challenges);
		list.clearListItems();
		// Each view is created already linked to its challenge, and the array stays in entries; an
		// empty list leaves the list with no items.
		entries = Linkables.newLinkedArray(ChallengeView.class, challenges);
		list.addItems(entries);
	}

	@Override
	public void link(Object model) {
		// The cast checks only that the model is a List, not its element type, so a list holding
		// anything but Challenge fails later when each view casts its item.
		setChallenges((List<Challenge>) model);
	}

}
