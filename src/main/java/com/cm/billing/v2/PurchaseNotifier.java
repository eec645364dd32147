/*
 * Abstract receiver of purchase state changes: postNotification packs the values into a
 * PurchaseNotifyRunnable and posts it to handler, so the subclass's onNotify runs on that
 * handler's thread.
 */
package com.cm.billing.v2;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;

import com.cm.billing.PurchaseState;

/**
 * Posts purchase state changes to a handler.
 */
public abstract class PurchaseNotifier {

    private static final Class[] SCHEDULE_PARAMS = new Class[] { IntentSender.class,
        Intent.class, int.class, int.class, int.class };

    private Handler handler;

    final void postNotification(PurchaseState purchaseState, String productId, String orderId,
            int ordinal, long purchaseTime, String developerPayload, String signedData) {
        handler.post(new PurchaseNotifyRunnable(this, purchaseState, productId, orderId,
            ordinal, purchaseTime, developerPayload, signedData));
    }

    /**
     * Called by PurchaseNotifyRunnable.run, once for each posted notification.
     */
    public abstract void onNotify();

}
