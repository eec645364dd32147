/*
 * Lists the bank's sections, each pairing a short id with the BankItemView subclass that draws its
 * items. The bank item classes below pass one of these constants to their superclass constructor.
 */
package com.telrilin.bikes.model.bank;

import com.telrilin.bikes.ui.components.bank.items.BankItemView;
import com.telrilin.bikes.ui.components.bank.items.CreditsBankItem2;
import com.telrilin.bikes.ui.components.bank.items.DoubleLinkGoldRibbonBankItem;
import com.telrilin.bikes.ui.components.bank.items.GoldGlitterBankItem;
import com.telrilin.bikes.ui.components.bank.items.GoldRibbonBankItem;
import com.telrilin.bikes.ui.components.bank.items.NitroBankItem2;
import com.telrilin.bikes.ui.components.bank.items.OfferBankItem2;
import com.telrilin.bikes.ui.components.bank.items.TextBankItem;

public enum BankCategory {
	GOLD((short) 18, GoldGlitterBankItem.class),
	CREDITS((short) 19, CreditsBankItem2.class),
	NITRO((short) 20, NitroBankItem2.class),
	MODS((short) 21, TextBankItem.class),
	OFFERS((short) 23, OfferBankItem2.class),
	TICKETS((short) 237, GoldRibbonBankItem.class),
	SHIELDS((short) 239, DoubleLinkGoldRibbonBankItem.class),
	;
	/**
	 * Numeric id handed in per constant, for example 18 for GOLD; constants are not in any
	 * enforced order of id.
	 */
	public final short nameId;
	/**
	 * View class for the items of this section.
	 */
	public final Class<? extends BankItemView> clazz;

	BankCategory(short nameId, Class<? extends BankItemView> clazz) {
		this.nameId = nameId;
		this.clazz = clazz;
	}

}
