/*
 * Shows the four shield packs with a fixed description, plus a "you have" label and the player's
 * current shield count. The count is read from PlayerApi on each refresh rather than in the
 * constructor, so it shows the latest value whenever the page refreshes.
 */
package com.telrilin.bikes.ui.components.bank.pages;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.bank.BankItem;
import com.telrilin.bikes.model.bank.ShieldBankItem;
import com.telrilin.bikes.ui.components.ResourceValueComponent;

import java.util.ArrayList;
import java.util.List;

public final class ShieldBankItemsPage extends BankItemsPage {

	private CLabel youHaveLbl;
	private ResourceValueComponent shields;
	
	public ShieldBankItemsPage() {
		youHaveLbl = Create.label(this, Fonts.nulshock_32).text((short) 252).done();
		shields = Create.actor(this, new ResourceValueComponent()).done();	
		
		List<BankItem> itemsList = new ArrayList<BankItem>();
		itemsList.add(new ShieldBankItem(ShieldBankItem.ShieldPurchasePack.PACK_SHIELD_1));
		itemsList.add(new ShieldBankItem(ShieldBankItem.ShieldPurchasePack.PACK_SHIELD_2));
		itemsList.add(new ShieldBankItem(ShieldBankItem.ShieldPurchasePack.PACK_SHIELD_3));
		itemsList.add(new ShieldBankItem(ShieldBankItem.ShieldPurchasePack.PACK_SHIELD_4));
		
		link(itemsList);
		setDescription("Shield prevents you from losing your progress in Tournament");
	}

	@Override
	public final void refresh() {
		// Runs the base refresh first, then links the current shield amount. It then lays the
		// label and counter out in one centered row across the inherited frame's width, at y -40
		// with 20 between them.
		super.refresh();
		
		shields.link(App.get(PlayerApi.class).getResourceValue(ResourceValue.ResourceType.SHIELD));
		CreateHelper.arrangeRowCentered(0, -40f, 20f, bg.getWidth(), youHaveLbl, shields);
	}
}
