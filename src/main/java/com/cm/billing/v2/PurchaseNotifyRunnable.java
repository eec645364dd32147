/*
 * Runnable carrying one purchase state change with its product, order, codes and signed data;
 * PurchaseNotifier.postNotification builds it and posts it to its handler, and run then calls the
 * notifier's onNotify on that handler's thread.
 */
package com.cm.billing.v2;

import com.cm.billing.PurchaseState;

/**
 * Implementation of {@link Runnable} that notifies the notifier that purchase state has changed.
 */
final class PurchaseNotifyRunnable implements Runnable {

    final PurchaseNotifier notifier;

    final PurchaseState state;
    final String productId;
    final String orderId;
    final int responseCode;
    final long requestId;
    final String notificationId;
    final String signedData;

    /**
     * postNotification passes its ordinal as responseCode, purchaseTime as requestId and
     * developerPayload as notificationId.
     */
    PurchaseNotifyRunnable(PurchaseNotifier notifier, PurchaseState state, String productId,
            String orderId, int responseCode, long requestId, String notificationId,
            String signedData) {
        super();
        this.notifier = notifier;
        this.state = state;
        this.productId = productId;
        this.orderId = orderId;
        this.responseCode = responseCode;
        this.requestId = requestId;
        this.notificationId = notificationId;
        this.signedData = signedData;
    }

    /*
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        notifier.onNotify();
    }

}
