/*
 * Matches a stored record to a payment item by SKU alone, so a lookup returns the first stored
 * record with that SKU.
 */
package com.telrilin.bikes.android.payment;

import cm.common.util.array.PairPredicate;

import com.telrilin.bikes.api.PaymentApi.PaymentItem;

final class PendingPurchaseMatcher implements PairPredicate<PurchaseRecord, PaymentItem> {
    final PurchaseFinishedHandler handler;

    PendingPurchaseMatcher(PurchaseFinishedHandler purchaseFinishedHandler) {
        handler = purchaseFinishedHandler;
    }

    @Override
    public final boolean test(PurchaseRecord purchase, PaymentItem paymentItem) {
        return purchase.purchase.getSku().equals(paymentItem.sku);
    }
}
