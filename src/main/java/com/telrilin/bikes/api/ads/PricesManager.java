/*
 * Caches bank prices from the server in a keyed store and answers price, offer and bonus lookups
 * from it. update() registers the store and requests prices for the stored version string. When
 * the response reports an update, the callback saves the new version and one BankItemPrices per
 * real and per gold purchase, then marks the store dirty. Every lookup returns null when no entry
 * exists for its key.
 */
package com.telrilin.bikes.api.ads;

import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.DebugApp;
import cm.common.gdx.app.Updatable;
import cm.common.serial.StringKeyStorable;
import cm.common.util.Callback;

import com.telrilin.bikes.Logger;
import com.telrilin.bikes.api.RaceRequestService;
import com.telrilin.bikes.e.Serializers;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.bank.BankItemPrices;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;
import com.telrilin.drbikes.server.protocol.resources.TGoldPurchase;
import com.telrilin.drbikes.server.protocol.resources.TPricesResponse;
import com.telrilin.drbikes.server.protocol.resources.TRealPurchase;

/**
 * Keeps actual bank prices info
 * */
public class PricesManager extends DebugApp implements Updatable {
	/**
	 * Assigned only in update(), so every getter needs update() to have run first.
	 */
	StringKeyStorable pricesStore;

    /**
     * Pack lookups use String.valueOf(goldPack) as key, so they find only entries whose getName2()
     * stored that same string in the callback.
     */
    public final ResourceValue getGoldPackPrice(GoldPack goldPack) {
        String goldId = String.valueOf(goldPack);
        BankItemPrices bankItemPrices = pricesStore.getValue(goldId, BankItemPrices.class);
        return bankItemPrices == null ? null : bankItemPrices.getPrice();
    }
    
    /**
     * Returns getOffer() of the entry stored under the product id.
     */
    public final ResourceValue getPriceById(String productId) {
        BankItemPrices bankItemPrices = pricesStore.getValue(productId, BankItemPrices.class);
        return bankItemPrices == null ? null : bankItemPrices.getOffer();
    }

	@Override
	public final void update() {
		pricesStore = AppCore.getService(StorageManager.class).register(
				new StringKeyStorable("f6.save", "ahJKb6S5%d3254565", Serializers.bankSerializer, Serializers.resourceValueSerializer));

		// The stored ver entry, or the default before any response is saved, goes with the
		// request; the callback rewrites the store only when getIsUpdated() is true.
		AppCore.getService(RaceRequestService.class).getPurchasePrices(
				pricesStore.getString("ver", "v1.3.2"), new Callback() {
					@Override
                    public final void call(Object obj) {
                        TPricesResponse pricesResponse = (TPricesResponse) obj;
                        if (pricesResponse != null && pricesResponse.getIsUpdated()) {
                            String newVer = pricesResponse.getVersion();
                            Logger.logFormat("new prices available. ver.: %s", newVer);
                            // The version is written before the item entries, and setDirty is
                            // called once after both loops rather than per put.
                            pricesStore.put("ver", newVer);

                            for (TRealPurchase realPurchase : pricesResponse.getRealPurchases()) {
                                BankItemPrices itemPrice = new BankItemPrices(realPurchase);
                                pricesStore.put(realPurchase.getProductId(), itemPrice);
                            }
                            for (TGoldPurchase goldPurchase : pricesResponse.getGoldPurchases()) {
                                BankItemPrices itemPrice = new BankItemPrices(goldPurchase);
                                // Real purchases use getProductId() and gold ones getName2() as
                                // keys in one store, so equal keys from the two kinds overwrite
                                // each other.
                                pricesStore.put(goldPurchase.getName2(), itemPrice);
                            }
                            pricesStore.setDirty();
                        }
                    }

                });
	}
    
    /**
     * Returns getOffer() of the pack's entry.
     */
    public final ResourceValue getGoldPackBonus(GoldPack goldPack) {
        String goldId = String.valueOf(goldPack);
        BankItemPrices bankItemPrices = pricesStore.getValue(goldId, BankItemPrices.class);
        return bankItemPrices == null ? null : bankItemPrices.getOffer();
    }
    
    /**
     * Returns getBonus(); getGoldPackDiscount reads the same field by pack key.
     */
    public final ResourceValue getPriceBonusById(String productId) {
        BankItemPrices bankItemPrices = pricesStore.getValue(productId, BankItemPrices.class);
        return bankItemPrices == null ? null : bankItemPrices.getBonus();
    }
    
    public final ResourceValue getGoldPackDiscount(GoldPack goldPack) {
        String goldId = String.valueOf(goldPack);
        BankItemPrices bankItemPrices = pricesStore.getValue(goldId, BankItemPrices.class);
        return bankItemPrices == null ? null : bankItemPrices.getBonus();
    }
}
