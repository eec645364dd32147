/*
 * Shared base for store-specific billing: it owns the Context, a persistent record store of
 * purchases and a PurchaseStore that acts as the listener until a real one is set. Events reaching
 * the PurchaseStore are replayed to a listener when one is installed, and clearing the listener
 * routes events back to it.
 */
package com.cm.billing.purchase;

import android.content.Context;

import com.cm.billing.BillingListener;
import com.cm.billing.BillingProvider;
import com.cm.billing.security.store.BaseStore;
import com.cm.billing.security.store.FileStore;
import com.cm.billing.security.store.PurchaseStore;
import com.cm.billing.security.store.StoredEntry;

public abstract class BaseBilling implements BillingProvider {
	
	protected final Context context;
	
	/**
	 * Default listener, replays its events to a newly set listener.
	 */
	protected final PurchaseStore eventStore;
	
	/**
	 * Stored purchase records.
	 */
	protected final BaseStore recordStore;

	protected BillingListener listener;

	/**
	 * The event store's name is persistentName plus "Ob", e.g. "amazonBuyItems" becomes
	 * "amazonBuyItemsOb", so it never shares a name with the record store.
	 */
	protected BaseBilling(Context context, String persistentName) {
		eventStore = new PurchaseStore(context, persistentName + "Ob");
		listener = eventStore;
		recordStore = new FileStore(context, persistentName);
		this.context = context;
	}
	
	@Override
	public void setDebugEnabled(boolean enabled) {
	}
	
	@Override
	public final void setListener(BillingListener listener) {
		// Passing null routes events back to the event store, which is how PlayBilling.dispose
		// detaches the caller.
		if (listener == null) {
			this.listener = eventStore;
		} else{
			this.listener = listener;
			eventStore.replayTo(listener);
		}
	}
	
	/**
	 * Any non-removable entry for the product counts; removable entries are ignored whatever their
	 * state.
	 */
	@Override
	public boolean hasPersistenItem(String productId) {
		boolean result = false;
		for (StoredEntry record : recordStore.getEntries()) {
			if (!record.isRemovable() && record.getProductId().equals(productId)) {
				result = true;
				break;
			}
		}
		return result;
	}
}
