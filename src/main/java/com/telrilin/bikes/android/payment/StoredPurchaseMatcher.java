/*
 * Matches a stored record to a purchase from the billing service by order id, compared with
 * Dumper.compare. findPurchase uses it to skip duplicates during inventory sync and to find the
 * record that belongs to each callback.
 */
package com.telrilin.bikes.android.payment;

import cm.common.util.array.PairPredicate;
import cm.common.util.lang.Dumper;

import com.telrilin.bikes.android.payment.google.util.Purchase;

final class StoredPurchaseMatcher implements PairPredicate<PurchaseRecord, Purchase> {
    final GooglePaymentProvider provider;

    StoredPurchaseMatcher(GooglePaymentProvider provider) {
        this.provider = provider;
    }

    @Override
    public final boolean test(PurchaseRecord localPurchase, Purchase remotePurchase) {
        return Dumper.compare(localPurchase.purchase.getOrderId(), remotePurchase.getOrderId()) == 0;
    }
}
