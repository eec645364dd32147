/*
 * Defines the four ticket packs in the bank and wraps one as a BankItem in the TICKETS category.
 * Local prices run 0, 50, 200 and 600 gold for 1, 5, 25 and 100 tickets, and they are used only
 * when BankApi returns no value. Only the paid packs map to a server GoldPack. In
 * BankItem.purchase, that mapping chooses between a server gold-pack purchase and a local charge
 * and grant.
 */
package com.telrilin.bikes.model.bank;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.locale.LocaleManager;

import com.telrilin.bikes.gen.Region.bank;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;

public final class TicketBankItem extends BankItem {
	public static enum TicketPurchasePack implements PurchasePack {
		/**
		 * The button text is resolved once, at enum initialization. The paid packs use an empty
		 * label instead.
		 */
		PACK_TICKET_1(bank.ticket1, new ResourceValue(ResourceType.TICKET, 1), 
				new ResourceValue(ResourceType.GOLD, 0), bank.video_ribbon, 
				LocaleManager.getString((short) 60)),
		PACK_TICKET_2(bank.ticket2, new ResourceValue(ResourceType.TICKET, 5), 
				new ResourceValue(ResourceType.GOLD, 50), null, ""),
		PACK_TICKET_3(bank.ticket3, new ResourceValue(ResourceType.TICKET, 25),
				new ResourceValue(ResourceType.GOLD, 200), null, ""),
		PACK_TICKET_4(bank.ticket4, new ResourceValue(ResourceType.TICKET, 100),
				new ResourceValue(ResourceType.GOLD, 600), null, "");
		private final RegionAssetDescriptor image;
		private final ResourceValue offer;
		private final ResourceValue price;
		private final RegionAssetDescriptor ribbon;
		private final String buttonText;
		TicketPurchasePack(RegionAssetDescriptor image, ResourceValue offer,
				ResourceValue price, RegionAssetDescriptor ribbon, String buttonText) {
			this.image = image;
			this.offer = offer;
			this.price = price;
			this.ribbon = ribbon;
			this.buttonText = buttonText;
		}
		@Override
		public RegionAssetDescriptor getImage() {
			return image;
		}
		@Override
		public ResourceValue getLocalPrice() {
			return price;
		}
		@Override
		public ResourceValue getLocalOffer() {
			return offer;
		}
		@Override
		public ResourceValue getLocalOfferBonus() {
			return EMPTY_BONUS;
		}
		@Override
		public String getDescription() {
			return "";
		}
		@Override
		public RegionAssetDescriptor getRibbon() {
			return ribbon;
		}
		@Override
		public String getTitle() {
			return "";
		}
		@Override
		public String getButtonText() {
			return buttonText;
		}
	}
	private TicketPurchasePack pack;

	public TicketBankItem(TicketPurchasePack pack) {
		super(BankCategory.TICKETS);
		this.pack = pack;
		// loadPrices relies on pack, hence the assignment comes first.
		loadPrices();
	}

	@Override
	public PurchasePack getPurchasePack() {
		return pack;
	}

	@Override
	public GoldPack getGoldPack() {
		GoldPack result = null;
		// A null pack makes this switch throw NullPointerException. PACK_TICKET_1 lands in
		// default, so its purchase takes the local branch: with local prices it charges 0 gold,
		// then grants 1 ticket and the empty bonus.
		switch (pack) {
			case PACK_TICKET_2:
				result =  GoldPack.BUY_TICKETS_PACK_2;
				break;
			case PACK_TICKET_3:
				result =  GoldPack.BUY_TICKETS_PACK_3;
				break;
			case PACK_TICKET_4:
				result =  GoldPack.BUY_TICKETS_PACK_4;
				break;
			default:
				break;
		}
		return result;
	}
}
