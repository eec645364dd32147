/*
 * Handles the end of a purchase flow. Success stores a new STATE_PURCHASED record, saves it and
 * starts processing stored records. Failure shows a toast unless the code is 1 or -1005. For code
 * 7 on the DISABLE_ADS item, it also removes that SKU's stored record and consumes its purchase on
 * the UI thread. pendingItem is cleared at the end.
 */
package com.telrilin.bikes.android.payment;

import android.util.Log;

import cm.common.gdx.app.AppCore;
import cm.common.util.array.ArrayUtils;

import com.telrilin.bikes.android.payment.google.util.IabResult;
import com.telrilin.bikes.android.payment.google.util.Purchase;
import com.telrilin.bikes.android.payment.google.util.PurchaseFinishedListener;
import com.telrilin.bikes.api.ToastApi;
import com.telrilin.bikes.api.PaymentApi.PaymentItem;

// Callback for when a purchase is finished
final class PurchaseFinishedHandler implements PurchaseFinishedListener {
    final GooglePaymentProvider provider;

    PurchaseFinishedHandler(GooglePaymentProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onPurchaseFinished(IabResult result, Purchase purchase) {
        if (provider.billingHelper == null) {
            return;
        }

        if (result.isSuccess()) {
            {
                provider.pendingItem = null;
                provider.purchases.add(new PurchaseRecord(provider, purchase));

                provider.savePurchases();

                provider.consumePurchases();
            }

        } else {
            if (result.getResponse() != 1
                    && result.getResponse() != -1005) {
                AppCore.getService(ToastApi.class).showToast("Error, try again later");
            }
            // pendingItem must still be set here, because it is read before the reset at the end
            // of the method.
            if (result.getResponse() == 7 &&
                    PaymentItem.DISABLE_ADS.sku.equals(provider.pendingItem.sku)) {
                PurchaseRecord record = ArrayUtils.findFirstInList(provider.purchases, provider.pendingItem,
                        new PendingPurchaseMatcher(this));
                if (record != null) {
                    // The record leaves the saved list before the consume is posted, whatever the
                    // consume result turns out to be.
                    boolean puchaseRemoved = provider.purchases.remove(record);
                    provider.savePurchases();

                    Log.e(GooglePaymentProvider.TAG, "Releasing DISABLE_ADS purchase, stored item removed: " + puchaseRemoved);

                    provider.activity.runOnUiThread(new ReleaseRunnable(this, record));
                }
            }
            Log.e(GooglePaymentProvider.TAG, "Error purchasing: " + result);
        }
        provider.pendingItem = null;
    }
}
