/*
 * Turns an Amazon item-data response into SkuDetails and delivers it to the billing listener.
 */
package com.cm.billing.purchase;

import com.amazon.inapp.purchasing.Item;
import com.amazon.inapp.purchasing.ItemDataResponse;
import com.amazon.inapp.purchasing.ItemDataResponse.ItemDataRequestStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lorvario.common.gdx.api.SkuDetails;

final class ItemDataTask implements Runnable {
	final AmazonObserver owner;
	final ItemDataResponse response;

	ItemDataTask(AmazonObserver amazonObserver, ItemDataResponse response) {
		this.owner = amazonObserver;
		this.response = response;
	}

	@Override
	public void run() {
		ItemDataRequestStatus result = response.getItemDataRequestStatus();
		if (owner.owner.debugEnabled)
			System.out.println("AmazonBilling:processInfo: " + result);

		// Both success statuses are handled alike; skus that could not be resolved are only
		// logged.
		switch (result) {
		case SUCCESSFUL_WITH_UNAVAILABLE_SKUS:
		case SUCCESSFUL:
			if (owner.owner.debugEnabled) {
				for (String sku : response.getUnavailableSkus())
					System.out.println("AmazonBilling:processInfo unavailableSku: " + sku);
			}
			Map<String, Item> itemData = response.getItemData();
			// Empty item data yields null rather than an empty list, matching the onInfoProvided
			// contract.
			if (itemData.isEmpty()) {
				if (owner.owner.debugEnabled) 
					System.out.println("AmazonBilling:processInfo result: EMPTY itemData");
				owner.owner.listener.onInfoProvided(null);
			} else {
				List<SkuDetails> list = new ArrayList<SkuDetails>(itemData.size());
				for (Item item : itemData.values()) {
					// The Amazon item type enum goes into SkuDetails as its string form.
					SkuDetails details = new SkuDetails(item.getSku(), String.valueOf(item.getItemType()),
							item.getPrice(),
							item.getTitle(), item.getDescription());
					if (owner.owner.debugEnabled) 
						System.out.println("AmazonBilling:processInfo result:" + details);
					list.add(details);
				}
				owner.owner.listener.onInfoProvided(list);
			}

			break;

		// Any failure status is reported the same way as an empty result.
		default:
			owner.owner.listener.onInfoProvided(null);
			break;
		}
	}
}
