/*
 * Shows the four gold purchase packs as cards, built and linked in the constructor; unlike the
 * nitro page, it sets no description text.
 */
package com.telrilin.bikes.ui.components.bank.pages;

import com.telrilin.bikes.model.bank.BankItem;
import com.telrilin.bikes.model.bank.GoldBankItem;

import java.util.ArrayList;
import java.util.List;

public final class GoldBankItemsPage extends BankItemsPage {

	public GoldBankItemsPage() {
		List<BankItem> itemsList = new ArrayList<BankItem>();
		itemsList.add(new GoldBankItem(GoldBankItem.GoldPurchasePack.PACK_GOLD_1));
		itemsList.add(new GoldBankItem(GoldBankItem.GoldPurchasePack.PACK_GOLD_2));
		itemsList.add(new GoldBankItem(GoldBankItem.GoldPurchasePack.PACK_GOLD_3));
		itemsList.add(new GoldBankItem(GoldBankItem.GoldPurchasePack.PACK_GOLD_4));
		
		link(itemsList);
	}

}
