/*
 * Receives Amazon SDK callbacks for AmazonBilling and moves real work onto the owner's executor as
 * ItemDataTask, PurchaseTask or ReceiptsTask. It also holds the two record-matching helpers those
 * tasks use, which find a stored entry by the request id kept as its state. When the SDK becomes
 * available, it asks for the user id and the full purchase history.
 */
package com.cm.billing.purchase;

import android.content.Context;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.GetUserIdResponse.GetUserIdRequestStatus;
import com.amazon.inapp.purchasing.ItemDataResponse;
import com.amazon.inapp.purchasing.Offset;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchaseUpdatesResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.cm.billing.PurchaseState;
import com.cm.billing.security.store.StoredEntry;

final class AmazonObserver extends BasePurchasingObserver {

	final AmazonBilling owner;

	AmazonObserver(AmazonBilling owner, Context context) {
		super(context);
		this.owner = owner;
	}

	/**
	 * The user id is only logged; it is neither stored nor used by other code.
	 */
	@Override
	public void onGetUserIdResponse(GetUserIdResponse response) {
		super.onGetUserIdResponse(response);
		GetUserIdRequestStatus requestStatus = response.getUserIdRequestStatus();
		switch (requestStatus) {
		case SUCCESSFUL:
			if (owner.debugEnabled)
				System.out.println("AmazonBilling:onGetUserIdResponse userId: " + response.getUserId());
			break;
		case FAILED:
		default:
			break;
		}
	}

	@Override
	public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
		super.onPurchaseUpdatesResponse(response);

		switch (response.getPurchaseUpdatesRequestStatus()) {
		case SUCCESSFUL:
			// A successful update with no receipts queues no task.
			if (response.getReceipts() != null && !response.getReceipts().isEmpty()) {
				owner.executor.execute(new ReceiptsTask(this, response));
			}
			break;
		case FAILED:
		default:
			break;
		}
	}

	@Override
	public void onPurchaseResponse(PurchaseResponse response) {
		super.onPurchaseResponse(response);
		// The response can only arrive after BuyTask has called initiatePurchaseRequest, so this
		// task is queued behind that still-running BuyTask and sees its record.
		owner.executor.execute(new PurchaseTask(this, response));
	}

	/** Removes locally stored info */
	final String consumeRecord(String sku, String requestId) {
		// The first entry whose state equals requestId is removed; a null sku matches any product.
		// It returns the stored product id, so a null sku is resolved when a record exists, e.g.
		// consumeRecord(null, "r1") with entry ("gold", "r1") returns "gold". If nothing matches,
		// the input sku is returned, possibly null.
		for (StoredEntry entry : owner.recordStore.getEntries()) {
			if ((entry.getState().equals(requestId) && (entry.getProductId().equals(sku) || sku == null))) {
				owner.recordStore.remove(entry);
				sku = entry.getProductId();
				break;
			}
		}
		return sku;
	}

	/**
	 * Discards the record of the request and reports the item as purchased.
	 */
	final boolean verifyRecord(String sku, String requestId, boolean removable) {
		if (owner.debugEnabled)
			System.out.println("AmazonBilling:verifyRecord: " + sku + " consumable " + removable);

		boolean result = false;
		// The entry must also agree on removability; a null sku matches only when non-removable.
		// The listener is told the sku as passed in, not the stored product id.
		for (StoredEntry entry : owner.recordStore.getEntries()) {
			if (entry.getState().equals(requestId) && removable == entry.isRemovable()
					&& (entry.getProductId().equals(sku) || (!removable && sku == null))) {
				if (owner.debugEnabled)
					System.out.println("AmazonBilling:itemObtained: " + sku + " consumable " + removable);
				owner.recordStore.discard(entry);
				owner.listener.onPurchaseStateChanged(sku, PurchaseState.PURCHASED);
				result = true;
				break;
			}
		}

		return result;
	}

	@Override
	public void onSdkAvailable(boolean isSandboxMode) {
		super.onSdkAvailable(isSandboxMode);
		if (owner.debugEnabled)
			System.out.println("AmazonBilling:onSdkAvailable: isSandboxMode " + isSandboxMode);
		// Offset.BEGINNING asks for the whole purchase history, which is replayed through
		// onPurchaseUpdatesResponse and ReceiptsTask.
		PurchasingManager.initiateGetUserIdRequest();
		PurchasingManager.initiatePurchaseUpdatesRequest(Offset.BEGINNING);
	}

	@Override
	public void onItemDataResponse(ItemDataResponse response) {
		super.onItemDataResponse(response);
		// Converting the item data is left to ItemDataTask on the executor.
		owner.executor.execute(new ItemDataTask(this, response));
	}
}
