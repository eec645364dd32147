/*
 * Shows the four ticket packs with a fixed description, plus a "you have" label and the player's
 * ticket count. The count is read from PlayerApi on each refresh, so it shows the latest amount.
 */
package com.telrilin.bikes.ui.components.bank.pages;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.bank.BankItem;
import com.telrilin.bikes.model.bank.TicketBankItem;
import com.telrilin.bikes.ui.components.ResourceValueComponent;

import java.util.ArrayList;
import java.util.List;

public final class TicketsBankItemsPage extends BankItemsPage {

	/**
	 * Hides the inherited bg: this page creates its own hidden 1200 by 440 cell, and refresh uses
	 * its width. The description label stays aligned to the inherited frame.
	 */
	private CCell bg;
	private CLabel youHaveLbl;
	private ResourceValueComponent tickets;
	
	public TicketsBankItemsPage() {
		bg = Create.<CCell>actor(this, new CCell()).sizeRel(1200, 440).color(0xFFFF20).hide().copyDimension().done();
		youHaveLbl = Create.label(this, Fonts.nulshock_32).text((short) 252).done();
		tickets = Create.actor(this, new ResourceValueComponent()).done();
		
		List<BankItem> itemsList = new ArrayList<BankItem>();
		itemsList.add(new TicketBankItem(TicketBankItem.TicketPurchasePack.PACK_TICKET_1));
		itemsList.add(new TicketBankItem(TicketBankItem.TicketPurchasePack.PACK_TICKET_2));
		itemsList.add(new TicketBankItem(TicketBankItem.TicketPurchasePack.PACK_TICKET_3));
		itemsList.add(new TicketBankItem(TicketBankItem.TicketPurchasePack.PACK_TICKET_4));
		
		link(itemsList);
		setDescription("Tickets allow you to participate in Tournament");
	}
	
	@Override
	public final void refresh() {
		super.refresh();
		
		// Links the current ticket amount before arranging. The label and counter are then
		// centered in one row across this page's own frame width, at y -40 and 20 apart.
		tickets.link(App.get(PlayerApi.class).getResourceValue(ResourceValue.ResourceType.TICKET));
		CreateHelper.arrangeRowCentered(0, -40f, 20f, bg.getWidth(), youHaveLbl, tickets);
	}

}
