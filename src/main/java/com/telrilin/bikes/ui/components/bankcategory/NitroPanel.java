/*
 * Fills the nitro category with four fixed nitro packs and shows them through setItems. It then
 * sets the title to the localized hint text from showHint instead of a fixed sentence.
 */
package com.telrilin.bikes.ui.components.bankcategory;

import com.telrilin.bikes.model.bank.NitroBankItem;
import com.telrilin.bikes.model.bank.NitroBankItem.NitroPurchasePack;
import com.telrilin.bikes.model.bank.BankItem;

import java.util.ArrayList;
import java.util.List;

public final class NitroPanel extends BankCategoryPanel {
	public NitroPanel() {
		List<BankItem> items = new ArrayList<BankItem>();

		// show items
		items.add(new NitroBankItem(NitroPurchasePack.PACK_NITRO_1));
		items.add(new NitroBankItem(NitroPurchasePack.PACK_NITRO_2));
		items.add(new NitroBankItem(NitroPurchasePack.PACK_NITRO_3));
		items.add(new NitroBankItem(NitroPurchasePack.PACK_NITRO_4));
		setItems(items);
		showHint();
	}
}
