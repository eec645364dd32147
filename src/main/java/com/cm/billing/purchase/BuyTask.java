/*
 * Starts one Amazon purchase and records it so the later response can be matched.
 */
package com.cm.billing.purchase;

import com.amazon.inapp.purchasing.PurchasingManager;

final class BuyTask implements Runnable {
	final AmazonBilling owner;
	final String sku;
	final boolean consumable;

	BuyTask(AmazonBilling owner, String sku, boolean consumable) {
		this.owner = owner;
		this.sku = sku;
		this.consumable = consumable;
	}

	@Override
	public void run() {
		// The returned request id is saved as the entry's state; AmazonObserver matches responses
		// against it.
		String requestId = PurchasingManager.initiatePurchaseRequest(sku);
		owner.recordStore.add(sku, 0L, requestId, consumable);
	}
}
