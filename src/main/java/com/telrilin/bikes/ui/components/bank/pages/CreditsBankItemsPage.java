/*
 * Shows the four credits purchase packs as cards. The list is built and linked in the constructor,
 * so the cards exist as soon as the page does; no description text is set.
 */
package com.telrilin.bikes.ui.components.bank.pages;

import com.telrilin.bikes.model.bank.BankItem;
import com.telrilin.bikes.model.bank.CreditsBankItem;

import java.util.ArrayList;
import java.util.List;

public final class CreditsBankItemsPage extends BankItemsPage {

	public CreditsBankItemsPage() {
		List<BankItem> itemsList = new ArrayList<BankItem>();
		itemsList.add(new CreditsBankItem(CreditsBankItem.CreditsPurchasePack.PACK_CREDITS_1));
		itemsList.add(new CreditsBankItem(CreditsBankItem.CreditsPurchasePack.PACK_CREDITS_2));
		itemsList.add(new CreditsBankItem(CreditsBankItem.CreditsPurchasePack.PACK_CREDITS_3));
		itemsList.add(new CreditsBankItem(CreditsBankItem.CreditsPurchasePack.PACK_CREDITS_4));
		
		link(itemsList);
	}

}
