/*
 * Wraps one gold pack as a bank item. Prices load in the constructor: the offer and bonus from
 * BankApi for the pack's SKU are used, and the PaymentItem's own offer and bonus fill in whenever
 * BankApi returns null. purchase sends the PaymentItem to PaymentApi only outside debug builds; in
 * a debug build it does nothing at all.
 */
package com.telrilin.bikes.model.bank;

import cm.common.gdx.AppFlags;
import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.app.AppCore;
import com.telrilin.bikes.api.PaymentApi;
import com.telrilin.bikes.api.PaymentApi.PaymentItem;
import com.telrilin.bikes.api.ads.BankApi;
import com.telrilin.bikes.gen.Region.bank;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;

/** Bank item for purchasing Gold */
public final class GoldBankItem extends BankItem {
	private final GoldPurchasePack pack;

	public GoldBankItem(GoldPurchasePack pack) {
		super(pack.category);
		this.pack = pack;
		// Must follow the assignment of pack, because loadPrices reads its PaymentItem's SKU.
		loadPrices();
	}
	
	@Override
	protected final void loadPrices() {
		final BankApi pricesManager = AppCore.getService(BankApi.class);
		ResourceValue offer = pricesManager.getOffer(pack.paymentItem.sku);
		this.offer = offer == null ? pack.getLocalOffer() : offer;
		ResourceValue offerBonus = pricesManager.getBonusOffer(pack.paymentItem.sku);
		this.offerBonus = offerBonus == null ? pack.getLocalOfferBonus() : offerBonus;
	}
	
	@Override
	public final	PurchasePack getPurchasePack() {
		return pack;
	}
	
	@Override
	public final GoldPack getGoldPack() {
		// Gold is bought with real payment, not with a GoldPack, so this is always null.
		return null;
	}

	@Override
	public final void purchase() {
		// Unlike credits packs, debug builds do not simulate a completed purchase here.
		if (!AppFlags.isDebug()) {
			AppCore.getService(PaymentApi.class).purchase(pack.paymentItem);
		}
	}

    public static enum GoldPurchasePack implements PurchasePack {
		PACK_GOLD_1(bank.gold1, PaymentItem.GOLD_1),
		PACK_GOLD_2(bank.gold1, PaymentItem.GOLD_2),
		PACK_GOLD_3(bank.gold3, PaymentItem.GOLD_3), 
		PACK_GOLD_4(bank.gold4, PaymentItem.GOLD_4), 
		;
		/**
		 * Every gold pack shares this category, so the constructor takes only an image and a
		 * PaymentItem.
		 */
		final BankCategory category = BankCategory.GOLD;
		final PaymentItem paymentItem;
		private final RegionAssetDescriptor image;

		GoldPurchasePack(RegionAssetDescriptor image, PaymentItem paymentItem) {
			this.image = image;
			this.paymentItem = paymentItem;
		}

        @Override
		public final String getButtonText() {
			return paymentItem.getPrice();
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
			return paymentItem.offer;
		}

        @Override
		public final ResourceValue getLocalOfferBonus() {
			return paymentItem.bonus;
		}

        @Override
		public final ResourceValue getLocalPrice() {
			// Same value as getLocalOffer, the PaymentItem's offer field.
			return paymentItem.offer;
		}

        @Override
		public final RegionAssetDescriptor getRibbon() {
			return null;
		}

        @Override
		public final String getTitle() {
			return "";
		}
	}

}
