/*
 * Builds the bank's offer entries from a fixed set of packs and limits buying to the ad-removal
 * pack. Each pack carries its image, ribbon, localized title and the resource it shows. The item
 * reports no gold pack, so loadPrices takes price, offer and bonus from BankApi, or else from the
 * pack, whose local price is null. Purchase replaces the base charge-and-award flow and hands the
 * pack's payment item to PaymentApi.
 */
package com.telrilin.bikes.model.bank;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.AppCore;

import com.telrilin.bikes.api.PaymentApi;
import com.telrilin.bikes.api.PaymentApi.PaymentItem;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.gen.Region.bank;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;

public final class OfferBankItem extends BankItem {
	public static enum OfferPurchasePack implements PurchasePack {
		PACK_OFFER_1(bank.offer1, new ResourceValue(ResourceType.CREDITS, 1000), bank.video_ribbon, 
				(short) 59, null),
		PACK_OFFER_2(bank.offer2, new ResourceValue(ResourceType.GOLD, 10), bank.video_ribbon, 
				(short) 59, null),
		PACK_OFFER_3(bank.offer3, new ResourceValue(ResourceType.NITRO, 5), bank.video_ribbon, 
				(short) 59, null),
		PACK_OFFER_4(bank.offer4, new ResourceValue(ResourceType.NONE, 0), null, 
				(short) 61, PaymentItem.DISABLE_ADS);
		private final RegionAssetDescriptor image;
		private final ResourceValue offer;
		private final RegionAssetDescriptor ribbon;
		private final String buttonText;
		private final String title;
		PaymentItem paymentItem;
		OfferPurchasePack(RegionAssetDescriptor image, ResourceValue offer, 
				RegionAssetDescriptor ribbon, short stringId, PaymentItem paymentItem) {
			this.image = image;
			this.offer = offer;
			this.ribbon = ribbon;
			// These strings are looked up once, when the enum class initializes, so they keep
			// whatever language LocaleManager served at that moment.
			buttonText = LocaleManager.getString((short) 60);
			this.title =  LocaleManager.getString(stringId);
			setPaymentItem(paymentItem);
		}
		@Override
		public RegionAssetDescriptor getImage() {
			return image;
		}
		@Override
		public ResourceValue getLocalPrice() {
			return null;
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
			return title;
		}
		public String getButtonText() {
			// the ad removal pack shows its real price
			return this == PACK_OFFER_4 ? PaymentItem.DISABLE_ADS.getPrice() : buttonText;
		}
		/**
		 * Enum constants are shared, so setting a payment item here changes it for every
		 * OfferBankItem built from this pack.
		 */
		public void setPaymentItem(PaymentItem paymentItem) {
			this.paymentItem = paymentItem;
		}
	}

	public final OfferPurchasePack pack;

	public OfferBankItem(OfferPurchasePack pack) {
		super(BankCategory.OFFERS);
		this.pack = pack;
		// loadPrices reads the pack through getPurchasePack, so pack must be assigned first or the
		// fallback lookups would dereference null.
		loadPrices();
	}

	@Override
	public GoldPack getGoldPack() {
		return null;
	}

	@Override
	public PurchasePack getPurchasePack() {
		return pack;
	}

	@Override
	public void purchase() {
		// Only PACK_OFFER_4 starts a payment, and only while hasAds() is false. For any other pack
		// this call does nothing, and no resource is charged or granted.
		if (pack != null && pack instanceof OfferBankItem.OfferPurchasePack
				&& OfferPurchasePack.PACK_OFFER_4.equals(pack)
				&& !AppCore.getService(PlayerApi.class).hasAds()) {
			AppCore.getService(PaymentApi.class).purchase(pack.paymentItem);
		}
	}
}
