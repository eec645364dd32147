/*
 * Shows four shield packs with a fixed title, plus a label and a counter for the player's current
 * shields. The counter is filled and laid out only in refresh, which reads the shield resource
 * from the PlayerApi service each time it runs.
 */
package com.telrilin.bikes.ui.components.bankcategory;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.model.bank.ShieldBankItem;
import com.telrilin.bikes.model.bank.ShieldBankItem.ShieldPurchasePack;
import com.telrilin.bikes.model.bank.BankItem;
import com.telrilin.bikes.ui.components.ResourceValueView;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

import java.util.ArrayList;
import java.util.List;

public final class ShieldsPanel extends BankCategoryPanel {
	private CLabel youHaveLabel = Widgets.newLabelOn(this, Fonts.nulshock_32).text((short) 252).done();
	private ResourceValueView icon = Widgets.wrapActorOn(this, new ResourceValueView()).done();

	public ShieldsPanel() {
		List<BankItem> items = new ArrayList<BankItem>();

		// show items
		items.add(new ShieldBankItem(ShieldPurchasePack.PACK_SHIELD_1));
		items.add(new ShieldBankItem(ShieldPurchasePack.PACK_SHIELD_2));
		items.add(new ShieldBankItem(ShieldPurchasePack.PACK_SHIELD_3));
		items.add(new ShieldBankItem(ShieldPurchasePack.PACK_SHIELD_4));
		setItems(items);
		setTitle("Shield prevents you from losing your progress in Tournament");
	}

	/**
	 * super.refresh runs first so the inherited refresh work happens before the counter is
	 * updated. The label and counter are then centered as a row at y -40, 20 apart, across the
	 * content cell's width.
	 */
	@Override public final void refresh() {
		super.refresh();
		icon.setValue(AppCore.getService(PlayerApi.class).getResourceValue(ResourceType.SHIELD));
		CreateHelper.arrangeRowCentered(0, -40, 20, contentCell.getWidth(), new Actor[]{youHaveLabel, icon});
	}
}
