/*
 * Handles the inventory query started after billing setup. On success, it copies the store's
 * title, description and price onto each payment item the store returned. It then adds a record
 * for every owned purchase whose order id is not yet stored, and starts processing stored records.
 * A stopped provider or a failed query leaves stored data untouched.
 */
package com.telrilin.bikes.android.payment;

import android.util.Log;

import com.telrilin.bikes.android.payment.google.util.IabResult;
import com.telrilin.bikes.android.payment.google.util.Inventory;
import com.telrilin.bikes.android.payment.google.util.InventoryListener;
import com.telrilin.bikes.android.payment.google.util.Purchase;
import com.telrilin.bikes.android.payment.google.util.SkuDetails;
import com.telrilin.bikes.api.PaymentApi.PaymentItem;

final class InventoryFinishedHandler implements InventoryListener {
    final GooglePaymentProvider provider;

    InventoryFinishedHandler(GooglePaymentProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onInventoryLoaded(IabResult result, Inventory inventory) {
        if (provider.billingHelper == null) {
            return;
        }

        if (!result.isSuccess()) {
            Log.e(GooglePaymentProvider.TAG, "Failed to query inventory: " + result);
            return;
        }

        for (final PaymentItem item : PaymentItem.values()) {
            SkuDetails skuDetails = inventory.getSkuDetails(item.sku);
            if (skuDetails != null) {
                item.title = skuDetails.getTitle();
                item.description = skuDetails.getDescription();
                item.setPrice(skuDetails.getPrice());
            }
        }
        // update purchased states
        for (Purchase purchase : inventory.getAllPurchases()) {
            // New records start in STATE_PURCHASED, so consumePurchases will consume and verify
            // them.
            PurchaseRecord found = provider.findPurchase(purchase);
            if (found == null) {
                provider.purchases.add(new PurchaseRecord(provider, purchase));
                provider.savePurchases();
            }
        }
        provider.consumePurchases();
    }
}
