/*
 * Shows the offer packs as cards, built and linked in the constructor.
 */
package com.telrilin.bikes.ui.components.bank.pages;

import cm.common.gdx.app.App;

import com.telrilin.bikes.api.ads.AdManager;
import com.telrilin.bikes.model.bank.BankItem;
import com.telrilin.bikes.model.bank.OfferBankItem;

import java.util.ArrayList;
import java.util.List;

public final class OffersBankItemsPage extends BankItemsPage {

	public OffersBankItemsPage() {
		List<BankItem> itemsList = new ArrayList<BankItem>();
		itemsList.add(new OfferBankItem(OfferBankItem.OfferPurchasePack.PACK_OFFER_1));
		itemsList.add(new OfferBankItem(OfferBankItem.OfferPurchasePack.PACK_OFFER_2));
		itemsList.add(new OfferBankItem(OfferBankItem.OfferPurchasePack.PACK_OFFER_3));
		// The fourth offer is added only while ads are not disabled, so the page shows four cards
		// or three, and the base layout centers whichever count it gets.
		if (!App.get(AdManager.class).isAdsDisabled()) {
			itemsList.add(new OfferBankItem(OfferBankItem.OfferPurchasePack.PACK_OFFER_4));				
		}
		
		link(itemsList);
	}
	
}
