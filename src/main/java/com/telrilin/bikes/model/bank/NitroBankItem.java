/*
 * Wraps one nitro pack as a bank item. The enum holds everything fixed per pack: image, the nitro
 * amount offered, the price, an optional ribbon and the button text. Only the two gold-priced
 * packs map to a server GoldPack. The constructor stores the pack before calling the inherited
 * loadPrices.
 */
package com.telrilin.bikes.model.bank;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.locale.LocaleManager;
import com.telrilin.bikes.gen.Region.bank;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;

public final class NitroBankItem extends BankItem {
	private final NitroPurchasePack pack;

	public NitroBankItem(NitroPurchasePack pack) {
		super(pack.category);
		this.pack = pack;
		loadPrices();
	}

	@Override
	public final PurchasePack getPurchasePack() {
		return pack;
	}
	@Override
	public final GoldPack getGoldPack() {
		// Stays null for PACK_NITRO_1 and PACK_NITRO_2, which are priced in credits.
		GoldPack goldPack = null;
		switch (pack) {
			case PACK_NITRO_3:
				goldPack = GoldPack.BUY_NITRO_PACK_3;
				break;
			case PACK_NITRO_4:
				goldPack = GoldPack.BUY_NITRO_PACK_4;
				break;
			default:
				break;
		}
		return goldPack;
	}

	public static enum NitroPurchasePack implements PurchasePack {
		/**
		 * PACK_NITRO_1 costs 0 credits, carries bank.video_ribbon and a localized button text
		 * resolved at enum initialization; the other packs have no ribbon and empty button text.
		 */
		PACK_NITRO_1(bank.nitro1, new ResourceValue(ResourceType.NITRO, 5), new ResourceValue(ResourceType.CREDITS, 0), bank.video_ribbon, LocaleManager.getString((short) 60)),
		PACK_NITRO_2(bank.nitro2, new ResourceValue(ResourceType.NITRO, 10), new ResourceValue(ResourceType.CREDITS, 2000), null, ""),
		PACK_NITRO_3(bank.nitro3, new ResourceValue(ResourceType.NITRO, 50), new ResourceValue(ResourceType.GOLD, 90), null, ""),
		PACK_NITRO_4(bank.nitro4, new ResourceValue(ResourceType.NITRO, 250), new ResourceValue(ResourceType.GOLD, 300), null, "");

		/**
		 * Every nitro pack shares this category, so the constructor does not take it.
		 */
		final BankCategory category = BankCategory.NITRO;
		private final RegionAssetDescriptor image;
		private final ResourceValue offer;
		private final ResourceValue price;
		private final RegionAssetDescriptor ribbon;
		private final String buttonText;

		NitroPurchasePack(RegionAssetDescriptor image, ResourceValue offer, ResourceValue price, RegionAssetDescriptor ribbon, String buttonText) {
			this.image = image;
			this.offer = offer;
			this.price = price;
			this.ribbon = ribbon;
			this.buttonText = buttonText;
		}

        @Override
        public final String getButtonText() {
            return buttonText;
        }
        @Override
        public final String getDescription() {
            return "";
        }
        @Override
        public final RegionAssetDescriptor getImage() {
            return image;
        }
        @Override
        public final ResourceValue getLocalOffer() {
            return offer;
        }

        @Override
        public final ResourceValue getLocalOfferBonus() {
            // Nitro packs never carry a bonus.
            return EMPTY_BONUS;
        }

        @Override
        public final ResourceValue getLocalPrice() {
            return price;
        }

        @Override
        public final RegionAssetDescriptor getRibbon() {
            // Null for every pack except PACK_NITRO_1.
            return ribbon;
        }

        @Override
        public final String getTitle() {
            return "";
        }

	}

}
