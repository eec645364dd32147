/*
 * Background job for one purchase state change: opens a PurchaseHandler on context, records the
 * update and gets back an ordinal, closes the handler, then passes the change and ordinal to the
 * shared static notifier when one is set. PurchaseNotificationSender starts it on a new thread.
 */
package com.cm.billing.v2;

import android.content.Context;

import com.cm.billing.PurchaseState;

final class PurchaseStateRunnable implements Runnable {

    final Context context;
    final String productId;
    final String orderId;
    final PurchaseState state;
    final long requestId;
    final String notificationId;
    final String signedData;

    PurchaseStateRunnable(Context context, String productId, String orderId, PurchaseState state,
                                 long requestId, String notificationId, String signedData) {
        super();
        this.context = context;
        this.productId = productId;
        this.orderId = orderId;
        this.state = state;
        this.requestId = requestId;
        this.notificationId = notificationId;
        this.signedData = signedData;
    }

    @Override
    public final void run() {
        PurchaseHandler helper = new PurchaseHandler(context);
        int ordinal = helper.updatePurchase(productId, orderId, state, requestId, notificationId);
        helper.close();

        // Reads of the static notifier are locked on PurchaseNotificationSender.class; code that
        // sets it should use the same lock.
        synchronized(PurchaseNotificationSender.class) {
            // With no notifier set, the update is still stored but nobody is told.
            if (PurchaseNotificationSender.notifier != null) {
                PurchaseNotificationSender.notifier.postNotification(state, productId,
                    orderId, ordinal, requestId, notificationId, signedData);
            }
        }
    }

}
