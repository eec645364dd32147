/*
 * Keeps server-provided purchase prices in a persistent string-keyed store and answers lookups
 * from it. Each tick registers the store and sends the saved price version to the server. When the
 * response says prices changed, the callback saves the new version and one PurchaseValues per real
 * purchase, keyed by product id, and per gold purchase, keyed by getName2. The getters read that
 * store and return null for unknown keys.
 */
package com.telrilin.bikes.api.ads;

import cm.common.gdx.app.BaseApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.Tickable;

import cm.common.gdx.api.common.StorageManager;
import cm.common.serial.StringKeyStorable;
import cm.common.util.Callback;

import com.telrilin.bikes.Log;
import com.telrilin.bikes.api.RaceRequestService;
import com.telrilin.bikes.e.Serializers;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.bank.PurchaseValues;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;
import com.telrilin.drbikes.server.protocol.resources.TGoldPurchase;
import com.telrilin.drbikes.server.protocol.resources.TPricesResponse;
import com.telrilin.drbikes.server.protocol.resources.TRealPurchase;

public class PurchaseOfferApi extends BaseApi implements Tickable {
	private StringKeyStorable priceStorage;

	@Override public final void tick() {
		StorageManager persistenceApi = AppCore.getService(StorageManager.class);
		// priceStorage is assigned only here, so at least one tick must run before any getter
		// below is called.
		priceStorage = persistenceApi.register(new StringKeyStorable("f6.save", "PRICES_SAVE_KEY_PLACEHOLDER",
			Serializers.bankSerializer, Serializers.resourceValueSerializer));
		// get ver + update if need
		AppCore.getService(RaceRequestService.class).getPurchasePrices(priceStorage.getOrDefault("ver", "v1.3.2"), new Callback() {
			@Override public final void call(Object response) {
				TPricesResponse prices = (TPricesResponse) response;
				// A null response, or one not marked updated, leaves the store unchanged.
				if (prices != null && prices.getIsUpdated()) {
					String ver = prices.getVersion();
					Log.info("new prices available. ver.: %s", ver);
					priceStorage.put("ver", ver);
					for (TRealPurchase rp : prices.getRealPurchases()) {
						PurchaseValues purchaseValues = new PurchaseValues(rp);
						priceStorage.put(rp.getProductId(), purchaseValues);
					}
					for (TGoldPurchase gp : prices.getGoldPurchases()) {
						PurchaseValues purchaseValues = new PurchaseValues(gp);
						priceStorage.put(gp.getName2(), purchaseValues);
					}
					// Flagged once, after all entries are written.
					priceStorage.setDirty();
				}
			}
		});

	}

	public final ResourceValue getGoldPackAmount(GoldPack pack) {
		// A gold pack matches only when String.valueOf(pack) equals a stored key, such as a gold
		// purchase's getName2.
		PurchaseValues purchaseValues = priceStorage.getValue(String.valueOf(pack), PurchaseValues.class);
		return purchaseValues == null ? null : purchaseValues.getPrice();
	}

	public final ResourceValue getGoldPackValue(GoldPack pack) {
		PurchaseValues purchaseValues = priceStorage.getValue(String.valueOf(pack), PurchaseValues.class);
		return purchaseValues == null ? null : purchaseValues.getOffer();
	}

	public final ResourceValue getGoldPackBonus(GoldPack pack) {
		PurchaseValues purchaseValues = priceStorage.getValue(String.valueOf(pack), PurchaseValues.class);
		return purchaseValues == null ? null : purchaseValues.getBonusOffer();
	}

	public final ResourceValue getProductValue(String productId) {
		PurchaseValues purchaseValues = priceStorage.getValue(productId, PurchaseValues.class);
		return purchaseValues == null ? null : purchaseValues.getOffer();
	}

	public final ResourceValue getProductBonus(String productId) {
		PurchaseValues purchaseValues = priceStorage.getValue(productId, PurchaseValues.class);
		return purchaseValues == null ? null : purchaseValues.getBonusOffer();
	}
}
