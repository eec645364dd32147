/*
 * Continues provider start-up once billing setup finishes. Failure disposes and clears the helper,
 * which later callbacks treat as the stopped state. Success queries the inventory, and the
 * inventory handler then syncs prices and stored purchases.
 */
package com.telrilin.bikes.android.payment;

import android.util.Log;

import com.telrilin.bikes.android.payment.google.util.IabResult;
import com.telrilin.bikes.android.payment.google.util.SetupListener;
import com.telrilin.bikes.api.PaymentApi.PaymentItem;

import java.util.ArrayList;
import java.util.List;

// Listener that's called when the in-app billing setup finishes
final class SetupFinishedHandler implements SetupListener {
    final GooglePaymentProvider provider;

    SetupFinishedHandler(GooglePaymentProvider aProvider) {
        provider = aProvider;
    }

    @Override
    public final void onSetupFinished(IabResult result) {
        if (!result.isSuccess()) {
            Log.e(GooglePaymentProvider.TAG, "Problem setting up in-app billing: " + result);
            if (provider.billingHelper != null) {
                provider.billingHelper.dispose();
                provider.billingHelper = null;
            }
            return;
        }

        // IAB is fully set up.
        if (provider.billingHelper != null) {
            // Every defined item's SKU is requested, not only owned ones, so all items can get
            // store details.
            List<String> additionalSkuList = new ArrayList<String>();
            for (PaymentItem item : PaymentItem.values()) {
                additionalSkuList.add(item.sku);
            }
            // synchronize all purchases
            provider.billingHelper.queryInventoryAsync(additionalSkuList, provider.inventoryListener);
        }
    }
}
