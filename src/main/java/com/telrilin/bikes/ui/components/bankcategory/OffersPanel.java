/*
 * Fills the offers category with three fixed offer packs. A fourth pack is added only while the
 * AdManager service reports that ads are not disabled, so the row holds three or four views.
 */
package com.telrilin.bikes.ui.components.bankcategory;

import com.telrilin.bikes.api.ads.AdManager;
import com.telrilin.bikes.model.bank.OfferBankItem;
import com.telrilin.bikes.model.bank.OfferBankItem.OfferPurchasePack;
import com.telrilin.bikes.model.bank.BankItem;
import cm.common.gdx.app.AppCore;

import java.util.ArrayList;
import java.util.List;

public final class OffersPanel extends BankCategoryPanel {
	public OffersPanel() {
		List<BankItem> items = new ArrayList<BankItem>();

		// show items
		items.add(new OfferBankItem(OfferPurchasePack.PACK_OFFER_1));
		items.add(new OfferBankItem(OfferPurchasePack.PACK_OFFER_2));
		items.add(new OfferBankItem(OfferPurchasePack.PACK_OFFER_3));
		if (!AppCore.getService(AdManager.class).isAdsDisabled())
			items.add(new OfferBankItem(OfferPurchasePack.PACK_OFFER_4));
		setItems(items);
	}
}
