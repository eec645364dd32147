/*
 * One tab in the rank selector. It shows a count over an inactive or active tab background, and
 * the tab width follows the width of the count.
 */
package com.telrilin.bikes.ui.components.leaderboard;

import cm.common.gdx.builder.Widgets;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Region.controls;
import com.telrilin.bikes.ui.components.garage.LargeCountItem;

/** Display one rank selector item. */
public class RankItem extends SelectionLinkModelGroup<Integer> {
	/**
	 * copyDimension sizes the item from the inactive tab patch. The active patch starts hidden.
	 */
	private CImage inactiveBg = Widgets.newImageOnWithAsset(this, controls.tab_inactive_tPATCH).copyDimension().done();
	private CImage activeBg = Widgets.newImageOnWithAsset(this, controls.tab_active_tPATCH).visible(false).done();
	private LargeCountItem countItem = Widgets.wrapActorOn(this, new LargeCountItem()).align(inactiveBg, Align.CENTER, 0, -10).done();

	@Override
	public void link(Integer model) {
		super.link(model);
		countItem.setCount(model);
		// The tab is the count's width plus 65 of padding. For example, a count 50 wide gives a
		// tab 115 wide. Both backgrounds are resized so the swap in setSelected does not change
		// the width.
		float width = countItem.getWidth() + (35 + 30);
		inactiveBg.setWidth(width);
		activeBg.setWidth(width);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		inactiveBg.setVisible(!selection);
		activeBg.setVisible(selection);
		countItem.setSelected(selected);
		// The tabs overlap because RankSelector uses a negative spacing. Bringing the selected tab
		// to the front keeps it drawn over its neighbours.
		if (selection) {
			toFront();
		} else {
			toBack();
		}
	}
}
