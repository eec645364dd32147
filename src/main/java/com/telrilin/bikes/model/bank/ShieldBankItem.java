/*
 * Defines the four shield packs sold in the bank and wraps one as a BankItem in the SHIELDS
 * category. Each pack holds its image, shield amount, local gold price and ribbon. The first pack
 * costs 0 gold and is labeled with localized string 60. getGoldPack links the paid packs to server
 * GoldPack entries, and that link decides whether the base purchase asks PlayerApi to buy the gold
 * pack or grants the offer locally.
 */
package com.telrilin.bikes.model.bank;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.locale.LocaleManager;

import com.telrilin.bikes.gen.Region.bank;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;

public final class ShieldBankItem extends BankItem {
	public static enum ShieldPurchasePack implements PurchasePack {
		PACK_SHIELD_1(bank.shield1, new ResourceValue(ResourceType.SHIELD, 1), 
				new ResourceValue(ResourceType.GOLD, 0), bank.video_ribbon, 
				LocaleManager.getString((short) 60)),
		PACK_SHIELD_2(bank.shield2, new ResourceValue(ResourceType.SHIELD, 5), 
				new ResourceValue(ResourceType.GOLD, 150), null, ""),
		PACK_SHIELD_3(bank.shield3, new ResourceValue(ResourceType.SHIELD, 25), 
				new ResourceValue(ResourceType.GOLD, 600), null, ""),
		PACK_SHIELD_4(bank.shield4, new ResourceValue(ResourceType.SHIELD, 100), 
				new ResourceValue(ResourceType.GOLD, 1800), null, "");
		private final RegionAssetDescriptor image;
		private final ResourceValue offer;
		private final ResourceValue price;
		private final RegionAssetDescriptor ribbon;
		private final String buttonText;
		ShieldPurchasePack(RegionAssetDescriptor image, ResourceValue offer,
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
		public RegionAssetDescriptor getRibbon() {
			return ribbon;
		}
		@Override
		public String getTitle() {
			return "";
		}
		@Override
		public String getDescription() {
			return "";
		}
		@Override
		public String getButtonText() {
			return buttonText;
		}
	}

	private ShieldPurchasePack pack;

	public ShieldBankItem(ShieldPurchasePack pack) {
		super(BankCategory.SHIELDS);
		this.pack = pack;
		// pack is set before loadPrices because loadPrices reads it through getPurchasePack and
		// getGoldPack.
		loadPrices();
	}

	@Override
	public PurchasePack getPurchasePack() {
		return pack;
	}

	@Override
	public GoldPack getGoldPack() {
		GoldPack result = null;
		// Switching on a null pack throws NullPointerException, so pack must be set. PACK_SHIELD_1
		// falls to default and returns null, so with local prices buying it charges 0 gold and
		// grants 1 shield plus the empty bonus directly.
		switch (pack) {
			case PACK_SHIELD_2:
				result = GoldPack.BUY_SHIELDS_PACK_2;
				break;
			case PACK_SHIELD_3:
				result = GoldPack.BUY_SHIELDS_PACK_3;
				break;
			case PACK_SHIELD_4:
				result = GoldPack.BUY_SHIELDS_PACK_4;
				break;
			default:
				break;
		}
		return result;
	}

}
