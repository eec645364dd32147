/*
 * Fills the credits category with four fixed credit packs in pack order and passes them to
 * setItems, which shows each one as an item view in the inherited centered row.
 */
package com.telrilin.bikes.ui.components.bankcategory;

import com.telrilin.bikes.model.bank.CreditsBankItem;
import com.telrilin.bikes.model.bank.CreditsBankItem.CreditsPurchasePack;
import com.telrilin.bikes.model.bank.BankItem;

import java.util.ArrayList;
import java.util.List;

public final class CreditsPanel extends BankCategoryPanel {
	public CreditsPanel() {
		List<BankItem> items = new ArrayList<BankItem>();

		// show items
		items.add(new CreditsBankItem(CreditsPurchasePack.PACK_CREDITS_1));
		items.add(new CreditsBankItem(CreditsPurchasePack.PACK_CREDITS_2));
		items.add(new CreditsBankItem(CreditsPurchasePack.PACK_CREDITS_3));
		items.add(new CreditsBankItem(CreditsPurchasePack.PACK_CREDITS_4));
		setItems(items);
	}
}
