/*
 * Keeps purchase offers in a persisted keyed storage and refreshes them from the server at setup.
 * setup registers the storage with PersistenceApi and requests prices, passing the stored version
 * or "v1.3.2" when none is stored. If the response is flagged as updated, the new version and
 * every real and gold offer are written and the storage is marked updated. The getters look an
 * offer up by key and return its price, offer or bonus, or null when the key is absent; they need
 * setup to have assigned bankStorage first.
 */
package com.telrilin.bikes.api.ads;

import cm.common.util.Callback;
import cm.common.gdx.api.common.PersistenceApi;
import cm.common.gdx.app.App;
import cm.common.gdx.app.AppHandler;
import cm.common.gdx.app.SetupListener;
import cm.common.serialize.StringKeyArrayMapStorable;
import cm.common.util.Callable;

import com.telrilin.bikes.Log;
import com.telrilin.bikes.api.RaceRequestService;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.bank.PurchaseOffer;
import com.telrilin.bikes.serialization.CustomMapping;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;
import com.telrilin.drbikes.server.protocol.resources.TGoldPurchase;
import com.telrilin.drbikes.server.protocol.resources.TPricesResponse;
import com.telrilin.drbikes.server.protocol.resources.TRealPurchase;

public class BankApi extends AppHandler implements SetupListener {
	private StringKeyArrayMapStorable bankStorage;

	@Override
	public final void setup() {
		PersistenceApi persistence = App.get(PersistenceApi.class);
		bankStorage = persistence.register(new StringKeyArrayMapStorable("f6.save", "ahJKb6S5%d3254565", CustomMapping.purchaseOfferSerializer, CustomMapping.resourceValueSerializer));
		// Until this callback has stored new prices, the getters read the previously persisted
		// offers.
		App.get(RaceRequestService.class).getPurchasePrices(bankStorage.getString("ver", "v1.3.2"), new Callback() {
			@Override
			public void call(Object response) {
				TPricesResponse resp = (TPricesResponse) response;
				// A null response, or one not flagged as updated, leaves the storage unchanged.
				if (resp!=null && resp.getIsUpdated()) {
					String ver = resp.getVersion();
					Log.info("new prices available. ver.: %s", ver);
					bankStorage.putValue("ver", ver);
					// Real purchases are keyed by product id and gold purchases by getName2; an
					// existing entry under the same key is overwritten.
					for (TRealPurchase realPurchase : resp.getRealPurchases()) {
						PurchaseOffer offer = new PurchaseOffer(realPurchase);
						bankStorage.putValue(realPurchase.getProductId(), offer);
					}
					for (TGoldPurchase goldPurchase : resp.getGoldPurchases()) {
						PurchaseOffer offer = new PurchaseOffer(goldPurchase);
						bankStorage.putValue(goldPurchase.getName2(), offer);
					}
					// Called only after all puts, so the whole batch is marked updated together.
					bankStorage.markUpdated();
				}
			}
		});
	}

	public final ResourceValue getPrice(GoldPack key) {
		// The key is looked up by its String.valueOf form, so it must match the string the offer
		// was stored under.
		PurchaseOffer purchaseOffer = bankStorage.getValue(String.valueOf(key), PurchaseOffer.class); 
		return purchaseOffer == null ? null : purchaseOffer.getPrice();
	}

	public final ResourceValue getOffer(GoldPack key) {
		PurchaseOffer purchaseOffer = bankStorage.getValue(String.valueOf(key), PurchaseOffer.class);
		return purchaseOffer == null ? null : purchaseOffer.getOffer();
	}
	public final ResourceValue getBonusOffer(GoldPack key) {
		PurchaseOffer purchaseOffer = bankStorage.getValue(String.valueOf(key), PurchaseOffer.class);
		return purchaseOffer == null ? null : purchaseOffer.getBonusOffer();
	}

	/**
	 * String overloads read the same storage directly, for example the getName2 keys of gold
	 * offers.
	 */
	public final ResourceValue getOffer(String name) {
		PurchaseOffer purchaseOffer = bankStorage.getValue(name, PurchaseOffer.class);
		return purchaseOffer == null ? null : purchaseOffer.getOffer();
	}
	public final ResourceValue getBonusOffer(String name) {
		PurchaseOffer purchaseOffer = bankStorage.getValue(name, PurchaseOffer.class);
		return purchaseOffer == null ? null : purchaseOffer.getBonusOffer();
	}

}
