/*
 * Shows promotional offers in a titled popup: onShow passes the raw list given as OFFERS_LIST to a
 * PromoList set just below the background's centre.
 */
package com.telrilin.bikes.screen.popup;

import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;

import com.telrilin.bikes.ui.components.promos.PromoList;

import java.util.List;

public class OffersPopup extends TitledPopup {
	private PromoList promoList = Widgets.wrapActorOn(this, new PromoList()).align(background2, CENTER, 0, -25).done();

	public OffersPopup() {
		super(LocaleManager.getString((short) 330), 1140, 650);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected final void onShow() {
		super.onShow();
		// Raw, unchecked list; its element type is left to PromoList.linkItems.
		List offers = (List) getParameter("OFFERS_LIST");
		promoList.linkItems(offers);
	}
}
