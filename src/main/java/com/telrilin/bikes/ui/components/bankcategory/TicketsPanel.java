/*
 * Shows four ticket packs with a fixed title, plus a label and a counter for the player's current
 * tickets. It adds its own hidden 1200 by 440 cell. refresh reads the ticket resource from the
 * PlayerApi service and then lays the label and counter out against that cell.
 */
package com.telrilin.bikes.ui.components.bankcategory;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.model.bank.TicketBankItem;
import com.telrilin.bikes.model.bank.TicketBankItem.TicketPurchasePack;
import com.telrilin.bikes.model.bank.BankItem;
import com.telrilin.bikes.ui.components.ResourceValueView;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

import java.util.ArrayList;
import java.util.List;

public final class TicketsPanel extends BankCategoryPanel {
	/**
	 * This cell is the same size as the inherited contentCell, so centering against it in refresh
	 * gives the same width.
	 */
	private CCell contentCell2 = Widgets.wrapActorOn(this, new CCell()).size(1200, 440).color(16776992).hide().copyDimension().done();
	private CLabel youHaveLabel = Widgets.newLabelOn(this, Fonts.nulshock_32).text((short) 252).done();
	private ResourceValueView icon = Widgets.wrapActorOn(this, new ResourceValueView()).done();

	public TicketsPanel() {
		List<BankItem> items = new ArrayList<BankItem>();

		// show items
		items.add(new TicketBankItem(TicketPurchasePack.PACK_TICKET_1));
		items.add(new TicketBankItem(TicketPurchasePack.PACK_TICKET_2));
		items.add(new TicketBankItem(TicketPurchasePack.PACK_TICKET_3));
		items.add(new TicketBankItem(TicketPurchasePack.PACK_TICKET_4));
		setItems(items);
		setTitle("Tickets allow you to participate in Tournament");
	}

	/**
	 * Runs after super.refresh. The label and counter are re-centered at y -40 with 20 spacing on
	 * each call, since the shown value may have changed width.
	 */
	@Override public final void refresh() {
		super.refresh();
		icon.setValue(AppCore.getService(PlayerApi.class).getResourceValue(ResourceType.TICKET));
		CreateHelper.arrangeRowCentered(0, -40, 20, contentCell2.getWidth(), new Actor[]{youHaveLabel, icon});
	}
}
