/*
 * Fills the gold category with four fixed gold packs in pack order and hands the list to setItems,
 * which builds one view per pack in the centered row.
 */
package com.telrilin.bikes.ui.components.bankcategory;

import com.telrilin.bikes.model.bank.GoldBankItem;
import com.telrilin.bikes.model.bank.GoldBankItem.GoldPurchasePack;
import com.telrilin.bikes.model.bank.BankItem;

import java.util.ArrayList;
import java.util.List;

public final class GoldPanel extends BankCategoryPanel {
	public GoldPanel() {
		List<BankItem> items = new ArrayList<BankItem>();

		// show items
		items.add(new GoldBankItem(GoldPurchasePack.PACK_GOLD_1));
		items.add(new GoldBankItem(GoldPurchasePack.PACK_GOLD_2));
		items.add(new GoldBankItem(GoldPurchasePack.PACK_GOLD_3));
		items.add(new GoldBankItem(GoldPurchasePack.PACK_GOLD_4));
		setItems(items);
	}
}
