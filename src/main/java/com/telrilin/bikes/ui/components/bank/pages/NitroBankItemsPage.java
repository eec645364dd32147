/*
 * Shows the four nitro purchase packs as cards, linked in the constructor. Its description is
 * filled with localized text through setDefaultDescription, which the credits and gold pages do
 * not do.
 */
package com.telrilin.bikes.ui.components.bank.pages;

import com.telrilin.bikes.model.bank.BankItem;
import com.telrilin.bikes.model.bank.NitroBankItem;

import java.util.ArrayList;
import java.util.List;

public final class NitroBankItemsPage extends BankItemsPage {

	public NitroBankItemsPage() {
		List<BankItem> itemsList = new ArrayList<BankItem>();
		itemsList.add(new NitroBankItem(NitroBankItem.NitroPurchasePack.PACK_NITRO_1));
		itemsList.add(new NitroBankItem(NitroBankItem.NitroPurchasePack.PACK_NITRO_2));
		itemsList.add(new NitroBankItem(NitroBankItem.NitroPurchasePack.PACK_NITRO_3));
		itemsList.add(new NitroBankItem(NitroBankItem.NitroPurchasePack.PACK_NITRO_4));
		
		link(itemsList);
		setDefaultDescription();
	}
	
}
