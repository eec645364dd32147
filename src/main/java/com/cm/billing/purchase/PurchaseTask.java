/*
 * Handles one Amazon purchase response on the executor. It settles the stored record through
 * AmazonObserver and tells the listener whether the item was purchased, cancelled or failed.
 */
package com.cm.billing.purchase;

import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.Receipt;
import com.cm.billing.PurchaseState;

final class PurchaseTask implements Runnable {
	final AmazonObserver owner;
	final PurchaseResponse response;

	PurchaseTask(AmazonObserver amazonObserver, PurchaseResponse response) {
		this.owner = amazonObserver;
		this.response = response;
	}

	@Override
	public void run() {
		if (owner.owner.debugEnabled)
			System.out.println("AmazonBilling:buyItemResponse: " + response);

		Receipt receipt = response.getReceipt();
		// With no receipt the sku is null, and the record helpers then match on request id alone.
		String sku = receipt != null ? receipt.getSku() : null;

		switch (response.getPurchaseRequestStatus()) {
		case FAILED:
			// The sku comes back from the stored record when a record matches, so the cancellation
			// can name the product.
			sku = owner.consumeRecord(sku, response.getRequestId());
			owner.owner.listener.onPurchaseStateChanged(sku, PurchaseState.CANCELED);
			break;
		case ALREADY_ENTITLED:
			// An already-entitled response is checked as a non-removable item.
			if (!owner.verifyRecord(sku, response.getRequestId(), false)) {
				owner.owner.listener.onError("Task failed : ALREADY_ENTITLED Record not verifyed " + sku);
			}
			break;
		case INVALID_SKU:
			// The stored record is removed before the error is reported.
			sku = owner.consumeRecord(sku, response.getRequestId());
			owner.owner.listener.onError("Amazon store: Invalid sku request " + sku);
			break;

		case SUCCESSFUL:
			// Here the receipt is read without a null check, unlike the sku above.
			switch (receipt.getItemType()) {
			case CONSUMABLE:
				// Consumables are verified as removable, entitlements as non-removable, matching
				// the flag BuyTask stored.
				if (!owner.verifyRecord(sku, response.getRequestId(), true)) {
					owner.owner.listener.onError("Task failed : Record not verifyed " + sku);
				}
				break;
			case SUBSCRIPTION:
				owner.owner.listener.onError("Task failed : Not supported");
				break;
			case ENTITLED:
				if (!owner.verifyRecord(sku, response.getRequestId(), false)) {
					owner.owner.listener.onError("Task failed : Record not verifyed " + sku);
				}
				break;
			default:
				break;
			}

			break;
		default:
			break;
		}
	}
}
