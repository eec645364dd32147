package com.telrilin.bikes.ui.components.promos;

import cm.common.gdx.builder.Widgets;
import cm.common.util.link.Linkables;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ModelItemList;
import com.telrilin.bikes.api.Offer;

import java.util.List;

public final class PromoList extends LinkModelGroup {
	/**
	 * 1100x510 backdrop; the 1100x530 list is centred on it, so it reaches 10 units past its top
	 * and bottom.
	 */
	private CCell cell = Widgets.wrapActorOn(this, new CCell()).size(1100, 510).color(0x7f).copyDimension().done();
	private ModelItemList itemList = Widgets.wrapActorOn(this, new ModelItemList()).size(1100, 530).align(cell, CreateHelper.Align.CENTER).done();
	private PromoCard[] items;

	public PromoList() {
		// Vertical list with smooth, non-paged scrolling and 5 units between cards.
		itemList.setPageScroll(false);
		itemList.setSmoothScroll(true);
		itemList.setHorisontalMode(false);
		itemList.setOffset(5f);
	}

	public void linkItems(List<Offer> offers) {
		super.link(offers);

		// Cards are built from the offers in list order; an empty list gives no cards. The cards of
		// an earlier link are cleared first.
		itemList.clearListItems();
		items = Linkables.newLinkedArray(PromoCard.class, offers);
		itemList.addItems(items);
	}

	@Override
	public void link(Object offers) {
		// The cast is unchecked; elements are only checked when each card casts its Offer.
		linkItems((List<Offer>)offers);
	}
}
