/*
 * Copies Amazon's purchase history into the local record store, for skus that have no persistent
 * record yet.
 */
package com.cm.billing.purchase;

import com.amazon.inapp.purchasing.PurchaseUpdatesResponse;
import com.amazon.inapp.purchasing.Receipt;
import com.cm.billing.security.store.StoredEntry;

final class ReceiptsTask implements Runnable {
	final AmazonObserver owner;
	final PurchaseUpdatesResponse updatesResponse;

	ReceiptsTask(AmazonObserver amazonObserver, PurchaseUpdatesResponse updatesResponse) {
		this.owner = amazonObserver;
		this.updatesResponse = updatesResponse;
	}

	@Override
	public void run() {
		for (Receipt r : updatesResponse.getReceipts()) {
			String sku = r.getSku();
			// Skus already held are skipped, so replaying the history does not duplicate records.
			if (!owner.owner.hasPersistenItem(sku)) {
				StoredEntry entry = owner.owner.recordStore.add(sku, 0L, r.getPurchaseToken(), false);
				// As in verifyRecord, the new entry is discarded right after being added; the
				// listener is not notified here.
				owner.owner.recordStore.discard(entry);
				if (owner.owner.debugEnabled)
					System.out.println("AmazonBilling:onPurchaseUpdatesResponse: " + r);
			}
		}
	}
}
