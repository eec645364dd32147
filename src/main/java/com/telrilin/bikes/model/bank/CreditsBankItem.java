/*
 * Wraps one credits pack as a bank item. The constructor stores the pack and then calls
 * loadPrices, which takes the offer and bonus from BankApi for the pack's payment SKU and falls
 * back to the values in the pack's PaymentItem when BankApi returns null. purchase hands the
 * PaymentItem to PaymentApi; in debug builds it calls onItemPurchased directly instead of starting
 * a purchase.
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

/** Bank item for purchasing Credits */
public final class CreditsBankItem extends BankItem {
	private final CreditsPurchasePack pack;

	public CreditsBankItem(CreditsPurchasePack pack) {
		super(pack.category);
		this.pack = pack;
		// pack must be assigned before this call, since loadPrices reads pack.paymentItem.sku.
		loadPrices();
	}

	@Override
	protected final void loadPrices() {
		final BankApi pricesManager = AppCore.getService(BankApi.class);
		ResourceValue offer = pricesManager.getOffer(pack.paymentItem.sku);
		this.offer = offer == null ? pack.getLocalOffer() : offer;
		// The bonus follows the same rule as the offer: a null from BankApi selects the
		// PaymentItem's bonus field.
		ResourceValue offerBonus = pricesManager.getBonusOffer(pack.paymentItem.sku);
		this.offerBonus = offerBonus == null ? pack.getLocalOfferBonus() : offerBonus;
	}
	@Override
	public final PurchasePack getPurchasePack() {
		return pack;
	}
	@Override
	public final GoldPack getGoldPack() {
		// Credits are bought through PaymentApi rather than a GoldPack, so callers always get null
		// here.
		return null;
	}

	@Override
	public final void purchase() {
		// Debug builds skip the store and report the item as purchased straight away.
		if (AppFlags.isDebug()) {
            AppCore.getService(PaymentApi.class).onItemPurchased(pack.paymentItem);
		} else {
            AppCore.getService(PaymentApi.class).purchase(pack.paymentItem);
		}
	}


	/**
	 * Fixed set of four credits packs, each with the CREDITS category, an image region and a
	 * PaymentItem; title and description are empty strings.
	 */
	public static enum CreditsPurchasePack implements PurchasePack {
		PACK_CREDITS_1(BankCategory.CREDITS, bank.cr1, PaymentItem.CREDITS_1),
		PACK_CREDITS_2(BankCategory.CREDITS, bank.cr2, PaymentItem.CREDITS_2),
		PACK_CREDITS_3(BankCategory.CREDITS, bank.cr3, PaymentItem.CREDITS_3),
		PACK_CREDITS_4(BankCategory.CREDITS, bank.cr4, PaymentItem.CREDITS_4),
		;

		final BankCategory category;
		final PaymentItem paymentItem;
		private final RegionAssetDescriptor image;

		CreditsPurchasePack(BankCategory category, RegionAssetDescriptor image, PaymentItem paymentItem) {
			this.category = category;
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
			// The local price is the PaymentItem's offer, the same value getLocalOffer returns;
			// the button text comes from getPrice instead.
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
