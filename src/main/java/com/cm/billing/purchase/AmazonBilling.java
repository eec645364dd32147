/*
 * Bridges the Amazon in-app purchasing API to the BillingProvider contract: requests go out
 * through PurchasingManager, and answers come back through an AmazonObserver registered in the
 * constructor. Both the outgoing purchase requests and the observer's response handling run on one
 * shared single-thread executor. Purchase records live in the inherited record store, keyed by the
 * request id that BuyTask stores.
 */
package com.cm.billing.purchase;

import android.content.Context;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.cm.billing.security.store.StoredEntry;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stores complete recordStore while:<br>
 * 1) recorded requestStatus state is waiting for result(requestToken) <br>
 * 2) recorded requestStatus state is SUCCESSFUL and requestStatus is
 * consumable(removable = true) <br>
 * 
 */
public final class AmazonBilling extends BaseBilling {

	/**
	 * Single thread, so a BuyTask always finishes storing its record before a PurchaseTask or
	 * ReceiptsTask queued later can read the store.
	 */
	final ExecutorService executor = Executors.newSingleThreadExecutor();

	private BasePurchasingObserver observer;

	// DEBUG
	boolean debugEnabled;

	/**
	 * Registering the observer here means SDK callbacks can start arriving as soon as the object
	 * exists.
	 */
	public AmazonBilling(Context context) {
		super(context, "amazonBuyItems");
		observer = new AmazonObserver(this, context);
		PurchasingManager.registerObserver(observer);
	}

	@Override
	public void dispose() {
		executor.shutdown();
	}

	@Override
	public void checkItemsOnServer() {
	}

	/**
	 * Stricter than the base check: an entry counts only if it is marked as well as non-removable.
	 */
	@Override
	public boolean hasPersistenItem(String sku) {
		boolean result = false;
		for (StoredEntry re : recordStore.getEntries()) {
			if (re.isMarked() && !re.isRemovable() && re.getProductId().equals(sku)) {
				result = true;
				break;
			}
		}
		return result;
	}

	@Override
	public void setDebugEnabled(boolean enabled) {
		debugEnabled = enabled;
	}

	@Override
	public void getInfo(String[] skuCollection) {
		if (debugEnabled)
			System.out.println("AmazonBilling:getInfo: " + Arrays.toString(skuCollection));
		// A null or empty request is answered right away with null; otherwise the details arrive
		// later via AmazonObserver.onItemDataResponse and ItemDataTask.
		if (skuCollection == null || skuCollection.length == 0) {
			listener.onInfoProvided(null);
		} else {
			HashSet<String> productSkus = new HashSet<String>(skuCollection.length);
			for (String sku : skuCollection)
				productSkus.add(sku);
			PurchasingManager.initiateItemDataRequest(productSkus);
		}
	}

	/**
	 * Runs off the caller's thread; the record is written only after PurchasingManager returns a
	 * request id.
	 */
	@Override
	public void buyItem(String sku, boolean removable) {
		executor.execute(new BuyTask(this, sku, removable));
	}
}
