package com.cm.billing.v2;

import android.content.Context;

import com.cm.billing.PurchaseState;

/**
 * Records purchase state changes on a background thread and passes them to the notifier.
 */
@Deprecated
public class PurchaseNotificationSender {

    static PurchaseNotifier notifier;

    public static void sendPurchaseState(Context context, PurchaseState purchaseState,
            String orderId, String productId, long purchaseTime, String developerPayload,
            String signedData) {
        // Each change gets its own thread, so concurrent changes may update and notify in any
        // order.
        Thread thread = new Thread(new PurchaseStateRunnable(context, productId, orderId,
            purchaseState, purchaseTime, developerPayload, signedData));
        thread.start();
    }
}
